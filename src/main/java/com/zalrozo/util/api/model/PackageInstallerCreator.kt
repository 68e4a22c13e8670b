/*
 * Discards the int 1 written by PackageInstaller.writeToParcel and returns
 * PackageInstaller.instance, so a restored value is that same object, never a copy.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class PackageInstallerCreator : Parcelable.Creator<ApplicationInstallerVendor.PackageInstaller> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.PackageInstaller {
        parcel.readInt()
        return ApplicationInstallerVendor.PackageInstaller.instance
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.PackageInstaller?> =
        arrayOfNulls(size)

}
