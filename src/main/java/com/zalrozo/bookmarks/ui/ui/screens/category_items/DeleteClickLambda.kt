/*
 * A no-argument function object that hands function a Link action carrying a Delete of item. A
 * click thus reaches the view model's delete-confirmation path.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import categoryitems.CategoryItemsUiAction

class DeleteClickLambda(val function: (CategoryItemsUiAction) -> Unit, val item: CategoryItem): () -> Unit  {
    override operator fun invoke() {
        function.invoke(
            CategoryItemsUiAction.Link(
                CategoryItemDetailsAction.Delete(item)
            )
        )
    }
}
