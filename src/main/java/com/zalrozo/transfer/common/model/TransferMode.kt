/*
 * Sealed set of Parcelable transfer modes: Local wraps a LocalTransferMode, while Remote carries
 * two identifier strings and an activation code. Each subtype writes its own fields and names a
 * separate creator that reads them back in the same order.
 */
package com.zalrozo.transfer.common.model

import android.os.Parcel
import android.os.Parcelable

sealed interface TransferMode : Parcelable {

    /**
     * Plain class, so equality is by reference, even between two Locals wrapping the same mode.
     */
    class Local(val localTransferMode: LocalTransferMode) :
        TransferMode {

        override fun writeToParcel(out: Parcel, flags: Int) : Unit =
            out.writeParcelable(localTransferMode, flags)

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Local> = LocalModeCreator()

        }

    }

    /**
     * Equality includes data, so a Remote restored from a parcel, whose data is null, differs from
     * an original that held data.
     */
    data class Remote(
        val channelId: String,
        val activationCode: Int,
        val connectionId: String,
        // The receiver's connection data (its AWS configuration), which a remote receiver downloads with; not parcelled.
        val data: com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData? = null
    ) : TransferMode {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(channelId)

            out.writeInt(activationCode)

            out.writeString(connectionId)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Remote> = RemoteModeCreator()

        }

    }

}
