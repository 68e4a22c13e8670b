/*
 * Rebuilds a CopyToClipboard action from a Parcel. It reads a CategoryItem and then a Category,
 * each through its parcelize creator.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class CopyToClipboardCreator : Parcelable.Creator<CategoryItemDetailsAction.CopyToClipboard> {
    override fun createFromParcel(parcel: Parcel): CategoryItemDetailsAction.CopyToClipboard {
        // This read order has to match the order in which they were written.
        val item: CategoryItem = parcelableCreator<CategoryItem>().createFromParcel(parcel)
        val category: Category = parcelableCreator<Category>().createFromParcel(parcel)
        return CategoryItemDetailsAction.CopyToClipboard(item, category)
    }

    override fun newArray(size: Int): Array<CategoryItemDetailsAction.CopyToClipboard?> = arrayOfNulls(size)
}
