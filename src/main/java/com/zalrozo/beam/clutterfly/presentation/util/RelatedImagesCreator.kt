/*
 * Rebuilds a MediaType.RelatedImages from a parcel by reading a single int value, and allocates
 * null-filled arrays of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class RelatedImagesCreator : Parcelable.Creator<MediaType.RelatedImages> {
    override fun createFromParcel(parcel: Parcel): MediaType.RelatedImages {
        return MediaType.RelatedImages(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.RelatedImages?> {
        return arrayOfNulls(size)
    }
}
