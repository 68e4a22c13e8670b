/*
 * Parcelable key and result pair, written and read by hand in a fixed order: the key string first,
 * then the result.
 */
package com.zalrozo.beam.share.data.model

import android.os.Parcel
import android.os.Parcelable

data class PopupResult(val key: String, val result: Any?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // writeValue throws for any type the Parcel cannot tag.
        parcel.writeValue(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopupResult> {
        override fun createFromParcel(parcel: Parcel): PopupResult {
            return PopupResult(
                parcel.readString()!!,
                parcel.readValue(PopupResult::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<PopupResult?> {
            return arrayOfNulls(size)
        }
    }


}
