/*
 * Rebuilds a MediaType.Signal from a parcel by reading one int, and allocates null-filled arrays
 * of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class SignalCreator : Parcelable.Creator<MediaType.Signal> {
    override fun createFromParcel(parcel: Parcel): MediaType.Signal {
        return MediaType.Signal(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.Signal?> {
        return arrayOfNulls(size)
    }
}
