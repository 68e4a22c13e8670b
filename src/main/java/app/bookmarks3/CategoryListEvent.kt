package app.bookmarks3

/**
 * What the category list screen's user does.
 */
interface CategoryListEvent {
    /** The list asks for the add-category screen. */
    object AddCategory : CategoryListEvent

    /** The list opens the links of [category]. */
    data class OpenCategory(val category: CategoryUIItem) : CategoryListEvent
}
