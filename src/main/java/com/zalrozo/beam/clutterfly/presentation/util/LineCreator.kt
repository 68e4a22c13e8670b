/*
 * Rebuilds a MediaType.Line from a parcel by reading one int, and allocates null-filled arrays of
 * the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class LineCreator : Parcelable.Creator<MediaType.Line> {
    override fun createFromParcel(parcel: Parcel): MediaType.Line {
        return MediaType.Line(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.Line?> {
        return arrayOfNulls(size)
    }
}
