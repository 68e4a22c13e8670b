/*
 * Handles a flow failure by writing its cause into the owning view model's state, unless dismissed
 * is set.
 */
package addlink

import androidx.lifecycle.ViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlerLambda(
    private val dismissed: Boolean,
    private val state: ViewModel,
    private val mode: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        when (mode) {
            // Mode 0 sets loadError on the add-link state through update mode 2. Other modes send
            // a labelError on CategoryViewState to the category-list model.
            0 -> if (!dismissed) (state as AddLinkScreenViewModel).updateState(ErrorStateUpdate(cause, 2))
            else -> if (!dismissed) (state as CategoryListScreenViewModel).launchAction(ErrorStateUpdate(cause, 6))
        }
    }
}
