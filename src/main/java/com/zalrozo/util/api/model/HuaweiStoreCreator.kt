/*
 * Reads past the int 1 that HuaweiStore.writeToParcel writes and returns HuaweiStore.instance, so
 * unparcelled values are that object.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class HuaweiStoreCreator : Parcelable.Creator<ApplicationInstallerVendor.HuaweiStore> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.HuaweiStore {
        parcel.readInt()
        return ApplicationInstallerVendor.HuaweiStore.instance
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.HuaweiStore?> =
        arrayOfNulls(size)

}
