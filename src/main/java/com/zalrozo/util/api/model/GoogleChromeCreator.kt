/*
 * Consumes the int 1 written by GoogleChrome.writeToParcel, then returns GoogleChrome.instance, so
 * identity comparisons against that instance keep working.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class GoogleChromeCreator : Parcelable.Creator<ApplicationInstallerVendor.GoogleChrome> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.GoogleChrome {
        parcel.readInt()
        return ApplicationInstallerVendor.GoogleChrome.instance
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.GoogleChrome?> =
        arrayOfNulls(size)

}
