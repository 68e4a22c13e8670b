/*
 * Bundles a receiver's id, name and platform with its AWSConfigs into one Parcelable, so the whole
 * connection record can be passed as a single Parcel value.
 */
package com.zalrozo.migration.connection.activationCode.data.remote

import android.os.Parcel
import android.os.Parcelable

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
        // The nested writer is called directly, not through writeParcelable, so no class name or
        // marker is written and its seven strings follow the three above; that is why
        // createFromParcel calls AWSConfigs.CREATOR itself on the same parcel.
        awsConfigs.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** Reads the three strings, then the nested configs in place (as ParcelCreator kind 7 does). */
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiverConnectionData> =
            object : Parcelable.Creator<ReceiverConnectionData> {
                override fun createFromParcel(parcel: Parcel): ReceiverConnectionData = parcel.run {
                    ReceiverConnectionData(readString()!!, readString()!!, readString()!!, AWSConfigs.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<ReceiverConnectionData?> = arrayOfNulls(size)
            }
    }
}
