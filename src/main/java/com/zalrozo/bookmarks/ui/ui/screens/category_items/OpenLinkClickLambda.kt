/*
 * A no-argument function object that hands function a Link action carrying OpenLink for item. In
 * the view model this sends the external-link event.
 */
package com.zalrozo.bookmarks.ui.ui.screens.category_items

import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import categoryitems.CategoryItemsUiAction

class OpenLinkClickLambda(val function: (CategoryItemsUiAction) -> Unit, val item: CategoryItem): () -> Unit{
    override operator fun invoke() {
        function(
            CategoryItemsUiAction.Link(
                CategoryItemDetailsAction.OpenLink(item)
            )
        )
    }
}
