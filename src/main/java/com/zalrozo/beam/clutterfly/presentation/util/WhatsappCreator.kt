/*
 * Rebuilds a MediaType.Whatsapp from a parcel by reading a single int, and allocates null-filled
 * arrays of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class WhatsappCreator : Parcelable.Creator<MediaType.Whatsapp> {
    override fun createFromParcel(parcel: Parcel): MediaType.Whatsapp {
        return MediaType.Whatsapp(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.Whatsapp?> {
        return arrayOfNulls(size)
    }
}
