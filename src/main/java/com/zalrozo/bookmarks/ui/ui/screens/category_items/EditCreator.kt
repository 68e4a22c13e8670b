/*
 * Rebuilds an Edit action from a Parcel. It reads a Category and then a CategoryItem, in the same
 * order as Edit's parameters, and this read order must match the write order. newArray returns an
 * all-null array of the given size.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class EditCreator : Parcelable.Creator<CategoryItemDetailsAction.Edit> {
    override fun createFromParcel(parcel: Parcel): CategoryItemDetailsAction.Edit =
        CategoryItemDetailsAction.Edit(
            parcelableCreator<Category>().createFromParcel(parcel),
            parcelableCreator<CategoryItem>().createFromParcel(parcel)
        )

    override fun newArray(size: Int): Array<CategoryItemDetailsAction.Edit?> = arrayOfNulls(size)
}
