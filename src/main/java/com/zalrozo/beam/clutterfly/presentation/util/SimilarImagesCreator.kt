/*
 * Rebuilds a MediaType.SimilarImages from a parcel by reading a single int value, and allocates
 * null-filled arrays of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class SimilarImagesCreator : Parcelable.Creator<MediaType.SimilarImages> {
    override fun createFromParcel(parcel: Parcel): MediaType.SimilarImages {
        return MediaType.SimilarImages(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.SimilarImages?> {
        return arrayOfNulls(size)
    }
}
