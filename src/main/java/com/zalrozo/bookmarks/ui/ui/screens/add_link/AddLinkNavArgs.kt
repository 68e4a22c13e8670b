/*
 * Wraps one request type as a parcelable navigation argument for the add-link screen, written as a
 * single nested parcelable.
 */
package com.zalrozo.bookmarks.ui.ui.screens.add_link

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

data class AddLinkNavArgs(
    val requestType: RequestType,
) : Parcelable {
    /**
     * The no-argument form defaults to an AddLink request built with null.
     */
    constructor() : this(RequestType.AddLink(null))

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(requestType, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AddLinkNavArgs> =
            a_2(26) as Parcelable.Creator<AddLinkNavArgs>
    }
}
