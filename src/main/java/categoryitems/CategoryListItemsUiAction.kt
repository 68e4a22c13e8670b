package categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction

/**
 * What the user does on a category's links inside the category list.
 */
interface CategoryListItemsUiAction

/** The "add link" button. */
object AddLinkAction : CategoryListItemsUiAction

/** The links list itself was tapped. */
object CategoryItemsAction : CategoryListItemsUiAction

/** One link's menu action (open, copy, edit, delete). */
data class CategoryItemDetailsUiAction(val categoryItemDetailsAction: CategoryItemDetailsAction) : CategoryListItemsUiAction

/** The search field's text changed. */
data class OnSearchTextChanged(val query: String) : CategoryListItemsUiAction

/** The screen came back to the front. */
object OnResume : CategoryListItemsUiAction
