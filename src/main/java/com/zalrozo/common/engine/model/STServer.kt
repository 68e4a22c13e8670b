/*
 * Hand-written Parcelable for a test server: five nullable strings plus a mutable ping. Because
 * ping is declared in the body, the data class's equals, hashCode, copy and this toString all
 * ignore it. It still travels through the parcel, written after the five strings.
 */
package com.zalrozo.common.engine.model

import android.os.Parcel
import android.os.Parcelable

data class STServer(
    val url: String?,
    val lat: String?,
    val lon: String?,
    val name: String?,
    val sponsor: String?
) : Parcelable {

    /**
     * Defaults to 0 until set; copy() does not carry it over.
     */
    var ping: Int = 0

    companion object CREATOR : Parcelable.Creator<STServer> {
        override fun createFromParcel(parcel: Parcel): STServer {
            return STServer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ).apply {
                // Read last, after the five strings, matching its position in writeToParcel.
                ping = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<STServer?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "STServer(" +
            "url=$url," +
            " lat=$lat, " +
            "lon=$lon, " +
            "name=$name, " +
            "sponsor=$sponsor" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(name)
        parcel.writeString(sponsor)
        parcel.writeInt(ping)
    }

    override fun describeContents(): Int {
        return 0
    }
}
