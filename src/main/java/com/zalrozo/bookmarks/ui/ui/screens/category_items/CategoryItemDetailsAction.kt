/*
 * Defines the parcelable actions for one category item: open, copy to clipboard, edit and delete.
 * Because the interface is sealed, a when over it must cover all four. Copy and edit also carry a
 * Category.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import android.os.Parcelable
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlinx.parcelize.Parcelize

sealed interface CategoryItemDetailsAction : Parcelable {
    @Parcelize
    data class OpenLink(val categoryItem: CategoryItem) : CategoryItemDetailsAction

    @Parcelize
    data class CopyToClipboard(
        val categoryItem: CategoryItem,
        val category: Category
    ) : CategoryItemDetailsAction

    @Parcelize
    data class Edit(val category: Category, val categoryItem: CategoryItem) :
        CategoryItemDetailsAction

    @Parcelize
    data class Delete(val categoryItem: CategoryItem) : CategoryItemDetailsAction
}
