/*
 * Reads back the int 1 that AmazonStore.writeToParcel writes, then returns AmazonStore.instance,
 * so every unparcelled value is that object.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class AmazonStoreCreator : Parcelable.Creator<ApplicationInstallerVendor.AmazonStore> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.AmazonStore {
        parcel.readInt()
        return ApplicationInstallerVendor.AmazonStore.instance
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.AmazonStore?> =
        arrayOfNulls(size)

}
