/*
 * Intent wrapping a CategoryItemDetailsAction for the view model to handle.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction

data class ItemDetailsResult(
    val action: CategoryItemDetailsAction
) : CategoryItemsIntent
