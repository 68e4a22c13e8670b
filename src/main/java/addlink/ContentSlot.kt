package addlink

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

/**
 * A one-off event of the add-link screen (e.g. navigation) that the screen collects.
 */
interface ContentSlot {
    /** The link is saved: the links of [category]. */
    data class OpenCategory(val category: Category) : ContentSlot

    /** A new category's name, which comes back under [requestKey]. */
    data class AddNewCategory(val requestKey: String) : ContentSlot

    /** Back to the previous screen. */
    object Back : ContentSlot
}
