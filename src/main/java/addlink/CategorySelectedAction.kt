/*
 * Category update reporting that the user picked the given Category.
 */
package addlink

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

data class CategorySelectedAction(val category: Category) : CategoryUpdate {
    override fun toString() = "CategorySelected(category=$category)"
}
