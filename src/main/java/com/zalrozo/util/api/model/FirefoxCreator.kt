/*
 * Skips the int 1 that Firefox.writeToParcel writes and returns Firefox.instance, so unparcelled
 * values match that object by reference.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class FirefoxCreator : Parcelable.Creator<ApplicationInstallerVendor.Firefox> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.Firefox {
        parcel.readInt()
        return ApplicationInstallerVendor.Firefox.instance
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.Firefox?> =
        arrayOfNulls(size)

}
