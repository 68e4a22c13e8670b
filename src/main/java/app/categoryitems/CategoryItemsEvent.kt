package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

/**
 * A one-off event of the category items screen (navigation, opening a link).
 */
interface CategoryItemsEvent {
    /** Back to the category list. */
    object NavigateBack : CategoryItemsEvent

    /** Opens [link] outside the app. */
    data class ExternalLinkNavigation(val link: String) : CategoryItemsEvent

    /** Opens the edit-link screen for [item]. */
    data class EditLinkNavigation(val item: CategoryItem) : CategoryItemsEvent

    /** Opens the add-link screen in [category] (none chosen yet: null). */
    data class AddLink(val category: app.bookmarks3.CategoryUIItem?) : CategoryItemsEvent

    /** Opens [item]'s link. */
    data class OpenLink(val item: CategoryItem) : CategoryItemsEvent

    /** Opens the edit-link screen for [item]. */
    data class EditLink(val item: CategoryItem) : CategoryItemsEvent
}
