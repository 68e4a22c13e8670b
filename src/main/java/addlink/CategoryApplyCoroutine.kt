/*
 * Enables category observation in the add-link model, then selects the given category through a
 * mode-0 state update.
 */
package addlink

import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import kotlinx.coroutines.CoroutineScope

class CategoryApplyCoroutine(
    private val model: AddLinkScreenViewModel,
    private val category: Category?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.observeCategories(true)
        // A null category skips the selection, but observation has already been turned on.
        category?.let { cat ->
            model.updateState(CategorySelectedUpdate(cat, model, 0))
        }
    }
}
