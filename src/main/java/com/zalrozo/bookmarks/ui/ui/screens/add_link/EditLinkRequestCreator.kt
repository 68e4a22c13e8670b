/*
 * Rebuilds a RequestType.EditLink from a Parcel by reading a Category and then a CategoryItem,
 * both required. This read order must match the order in which the two were written to the parcel.
 */
package com.zalrozo.bookmarks.ui.ui.screens.add_link

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class EditLinkRequestCreator : Parcelable.Creator<RequestType.EditLink> {
    override fun createFromParcel(parcel: Parcel): RequestType.EditLink = RequestType.EditLink(
        parcelableCreator<Category>().createFromParcel(parcel),
        parcelableCreator<CategoryItem>().createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<RequestType.EditLink?> = arrayOfNulls(size)
}
