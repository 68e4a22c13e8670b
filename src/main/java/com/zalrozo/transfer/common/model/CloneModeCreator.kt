/*
 * Rebuilds LocalTransferMode.Clone by reading and discarding one int, then returning
 * Clone.instance rather than constructing a new object.
 */
package com.zalrozo.transfer.common.model

import android.os.Parcel
import android.os.Parcelable

internal class CloneModeCreator : Parcelable.Creator<LocalTransferMode.Clone> {

    override fun createFromParcel(parcel: Parcel): LocalTransferMode.Clone {
        parcel.readInt()
        return LocalTransferMode.Clone.instance
    }

    override fun newArray(size: Int): Array<out LocalTransferMode.Clone?> = arrayOfNulls(size)

}
