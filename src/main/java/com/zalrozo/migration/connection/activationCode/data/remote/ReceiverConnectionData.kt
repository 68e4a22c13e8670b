package com.zalrozo.migration.connection.activationCode.data.remote

import android.os.Parcel
import android.os.Parcelable
import app.dialogs2.ParcelCreator

data class ReceiverConnectionData(
    val id: String,
    val name: String,
    val platform: String,
    val awsConfigs: AWSConfigs,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(platform)
        // The nested configs are written inline, with no null marker or type tag, so the reader
        // must take its seven strings right after platform.
        awsConfigs.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; the index selects which type it builds.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiverConnectionData> =
            ParcelCreator(7) as Parcelable.Creator<ReceiverConnectionData>
    }
}
