/*
 * Rebuilds a MediaType.ScreenShots from a parcel by reading a single int, and allocates
 * null-filled arrays of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class ScreenShotsCreator : Parcelable.Creator<MediaType.ScreenShots> {
    override fun createFromParcel(parcel: Parcel): MediaType.ScreenShots {
        return MediaType.ScreenShots(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.ScreenShots?> {
        return arrayOfNulls(size)
    }
}
