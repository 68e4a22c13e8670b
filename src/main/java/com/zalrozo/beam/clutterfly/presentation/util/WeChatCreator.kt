/*
 * Rebuilds a MediaType.WeChat from a parcel by reading one int, and allocates null-filled arrays
 * of the requested size.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcel
import android.os.Parcelable

class WeChatCreator : Parcelable.Creator<MediaType.WeChat> {
    override fun createFromParcel(parcel: Parcel): MediaType.WeChat {
        return MediaType.WeChat(parcel.readInt())
    }

    override fun newArray(size: Int): Array<MediaType.WeChat?> {
        return arrayOfNulls(size)
    }
}
