/*
 * Rebuilds a MediaType.Telegram from a parcel by reading a single int, and allocates null-filled
 * arrays of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class TelegramCreator : Parcelable.Creator<MediaType.Telegram> {
    override fun createFromParcel(parcel: Parcel): MediaType.Telegram {
        return MediaType.Telegram(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.Telegram?> {
        return arrayOfNulls(size)
    }
}
