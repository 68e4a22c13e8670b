/*
 * Rebuilds a MediaType.Notes from a parcel by reading one int, and allocates null-filled arrays of
 * the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class NotesCreator : Parcelable.Creator<MediaType.Notes> {
    override fun createFromParcel(parcel: Parcel): MediaType.Notes {
        return MediaType.Notes(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.Notes?> {
        return arrayOfNulls(size)
    }
}
