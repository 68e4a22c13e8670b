package categorylist

/**
 * What the user does on the category list screen.
 */
interface CategoryListUiAction

/** The "add category" button. */
object AddCategoryAction : CategoryListUiAction

/** A category tapped, by its id. */
data class OnCategorySelected(val categoryId: String) : CategoryListUiAction

/** The search field's text changed. */
data class OnCategorySearchChanged(val query: String) : CategoryListUiAction
