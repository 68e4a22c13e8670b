/*
 * Hand-written Parcelable for a network provider made of four nullable strings, with latitude and
 * longitude kept as unparsed text. Parcel data is read back by position. writeToParcel and
 * createFromParcel must therefore use the same order (isp, providername, lat, lon). Any added
 * field has to go into both methods at the same position.
 */
package com.zalrozo.common.engine.model

import android.os.Parcel
import android.os.Parcelable

data class STProvider(
    val isp: String?,
    val providername: String?,
    val lat: String?,
    val lon: String?
) : Parcelable {

    override fun toString(): String {
        return "STProvider" +
            "(" +
            "isp=$isp, " +
            "providername=$providername, " +
            "lat=$lat, " +
            "lon=$lon" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isp)
        parcel.writeString(providername)
        parcel.writeString(lat)
        parcel.writeString(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android runtime can find it as the static Parcelable
     * creator.
     */
    companion object CREATOR : Parcelable.Creator<STProvider> {
        override fun createFromParcel(parcel: Parcel): STProvider {
            return STProvider(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<STProvider?> {
            return arrayOfNulls(size)
        }
    }
}
