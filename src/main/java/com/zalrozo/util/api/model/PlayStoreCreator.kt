/*
 * Reads the int 1 from PlayStore.writeToParcel and ignores it, returning PlayStore.instance so the
 * restored value is that object.
 */
package com.zalrozo.util.api.model

import android.os.Parcel
import android.os.Parcelable

internal class PlayStoreCreator : Parcelable.Creator<ApplicationInstallerVendor.PlayStore> {

    override fun createFromParcel(parcel: Parcel): ApplicationInstallerVendor.PlayStore {
        parcel.readInt()
        return ApplicationInstallerVendor.PlayStore.instance
    }

    override fun newArray(size: Int): Array<out ApplicationInstallerVendor.PlayStore?> =
        arrayOfNulls(size)

}
