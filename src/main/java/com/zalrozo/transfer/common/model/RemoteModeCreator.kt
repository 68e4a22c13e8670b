/*
 * Restores TransferMode.Remote by reading channelId, activationCode and connectionId in the order
 * Remote.writeToParcel writes them; data stays null, and a null string throws at !!.
 */
package com.zalrozo.transfer.common.model

import android.os.Parcel
import android.os.Parcelable

internal class RemoteModeCreator : Parcelable.Creator<TransferMode.Remote> {

    override fun createFromParcel(parcel: Parcel): TransferMode.Remote {
        val channelId = parcel.readString()!!

        val activationCode = parcel.readInt()

        val connectionId = parcel.readString()!!

        return TransferMode.Remote(channelId, activationCode, connectionId)
    }

    override fun newArray(size: Int): Array<out TransferMode.Remote?> = arrayOfNulls(size)

}
