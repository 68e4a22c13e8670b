/*
 * Rebuilds LocalTransferMode.Share by reading and discarding one int, then returning
 * Share.instance instead of creating an object.
 */
package com.zalrozo.transfer.common.model

import android.os.Parcel
import android.os.Parcelable

internal class ShareModeCreator : Parcelable.Creator<LocalTransferMode.Share> {

    override fun createFromParcel(parcel: Parcel): LocalTransferMode.Share {
        parcel.readInt()
        return LocalTransferMode.Share.instance
    }

    override fun newArray(size: Int): Array<out LocalTransferMode.Share?> = arrayOfNulls(size)

}
