/*
 * Rebuilds a RequestType.AddLink from a Parcel. A leading int of 0 means there is no category, and
 * any other value means a Category follows.
 */
package com.zalrozo.bookmarks.ui.ui.screens.add_link

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

class AddLinkRequestCreator : Parcelable.Creator<RequestType.AddLink> {
    override fun createFromParcel(parcel: Parcel): RequestType.AddLink =
        RequestType.AddLink(
            if (parcel.readInt() == 0) null else
                parcelableCreator<Category>().createFromParcel(parcel)
        )

    override fun newArray(size: Int): Array<RequestType.AddLink?> = arrayOfNulls(size)
}
