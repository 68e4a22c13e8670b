/*
 * Sets the category items flag on the view model when run as a coroutine. The scope argument is
 * unused.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import flags.Flag
import kotlinx.coroutines.CoroutineScope

class SetFlagLambda(
    private val viewModel: CategoryItemsScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.setFlag(Flag.CATEGORY_ITEMS)
    }
}
