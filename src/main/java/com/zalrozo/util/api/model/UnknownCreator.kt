/*
 * Restores Unknown from the single string Unknown.writeToParcel writes; a null from readString
 * stays null in Unknown's nullable name.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class UnknownCreator : Parcelable.Creator<ApplicationInstallerVendor.Unknown> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.Unknown {
        return ApplicationInstallerVendor.Unknown(parcel.readString())
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.Unknown?> =
        arrayOfNulls(size)

}
