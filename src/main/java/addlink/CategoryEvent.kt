/*
 * Category option wrapping a chosen Category, printed with a short toString label.
 */
package addlink

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

data class CategoryEvent(
    val category: Category,
) : CategoryOption {
    override fun toString() = "Category(category=$category)"
}
