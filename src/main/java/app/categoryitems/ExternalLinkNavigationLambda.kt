/*
 * Produces, when invoked, an ExternalNavigation event carrying the given item's link, which the
 * caller handles as a CategoryItemsEvent.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class ExternalLinkNavigationLambda constructor(
    private val item: CategoryItem,
    private val kind: Int,
) : Function0<CategoryItemsEvent> {
    // Every kind opens the item's link outside the app.
    override fun invoke(): CategoryItemsEvent = when (kind) {
        0 -> {
            ExternalNavigation(item.link)
        }
        else -> {
            ExternalNavigation(item.link)
        }
    }
}
