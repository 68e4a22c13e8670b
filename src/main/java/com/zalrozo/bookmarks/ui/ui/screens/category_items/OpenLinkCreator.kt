/*
 * Rebuilds an OpenLink action from a Parcel. It reads a single CategoryItem through its parcelize
 * creator, and newArray returns an all-null array of the requested size.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class OpenLinkCreator : Parcelable.Creator<CategoryItemDetailsAction.OpenLink> {
    override fun createFromParcel(parcel: Parcel): CategoryItemDetailsAction.OpenLink =
        CategoryItemDetailsAction.OpenLink(parcelableCreator<CategoryItem>().createFromParcel(parcel))

    override fun newArray(size: Int): Array<CategoryItemDetailsAction.OpenLink?> = arrayOfNulls(size)
}
