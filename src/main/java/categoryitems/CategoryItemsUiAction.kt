package categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction

/**
 * What the category items screen's user does: goes back, types a search, or acts on one link.
 */
sealed interface CategoryItemsUiAction {
    data object BackClick : CategoryItemsUiAction

    data object AdReady : CategoryItemsUiAction

    data class Link(val linkUiAction: CategoryItemDetailsAction) : CategoryItemsUiAction

    data class SearchTextChanged(val text: String) : CategoryItemsUiAction
}
