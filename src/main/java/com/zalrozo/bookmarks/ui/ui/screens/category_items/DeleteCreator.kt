/*
 * Rebuilds a Delete action from a Parcel. It reads one CategoryItem with its parcelize creator and
 * wraps it, and newArray gives an all-null array of the requested size.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class DeleteCreator : Parcelable.Creator<CategoryItemDetailsAction.Delete> {
    override fun createFromParcel(parcel: Parcel): CategoryItemDetailsAction.Delete =
        CategoryItemDetailsAction.Delete(parcelableCreator<CategoryItem>().createFromParcel(parcel))

    override fun newArray(size: Int): Array<CategoryItemDetailsAction.Delete?> = arrayOfNulls(size)
}
