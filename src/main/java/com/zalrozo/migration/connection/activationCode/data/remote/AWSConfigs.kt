/*
 * Holds a bucket name, an access key pair, a download base URL, a service, a region and a host as
 * seven non-null strings, and flattens them into an Android Parcel. A Parcel carries no field
 * names, so writeToParcel and CREATOR must keep the same field order or every value is read back
 * into the wrong property.
 */
package com.zalrozo.migration.connection.activationCode.data.remote

import android.os.Parcel
import android.os.Parcelable

data class AWSConfigs(
    val bucketName: String,
    val accessKeyId: String,
    val secretAccessKey: String,
    val downloadBaseUrl: String,
    val service: String,
    val region: String,
    val host: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bucketName)
        parcel.writeString(accessKeyId)
        parcel.writeString(secretAccessKey)
        parcel.writeString(downloadBaseUrl)
        parcel.writeString(service)
        parcel.writeString(region)
        parcel.writeString(host)
    }

    override fun describeContents() = 0

    companion object {
        /** Reads the seven strings back in the order writeToParcel writes them (as ParcelCreator kind 6 does). */
        @JvmField
        val CREATOR: Parcelable.Creator<AWSConfigs> = object : Parcelable.Creator<AWSConfigs> {
            override fun createFromParcel(parcel: Parcel): AWSConfigs = parcel.run {
                // readString can return null, and each !! turns that into a NullPointerException
                // instead of building a config with a missing field.
                AWSConfigs(readString()!!, readString()!!, readString()!!, readString()!!, readString()!!, readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<AWSConfigs?> = arrayOfNulls(size)
        }
    }
}
