/*
 * A no-argument function object that wraps a CopyToClipboard action for its item and category in a
 * Link action. It passes that to function, such as onUiAction.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import categoryitems.CategoryItemsUiAction

class CopyToClipboardLambda(val category: Category, val item: CategoryItem, val function: (CategoryItemsUiAction) -> Unit): () -> Unit {
    operator override fun invoke() {
        function(
           CategoryItemsUiAction.Link(
                CategoryItemDetailsAction.CopyToClipboard(item, category)
            )
        )
    }
}
