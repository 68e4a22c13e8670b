/*
 * Collects the view model's event stream for as long as the calling coroutine lives, and hands
 * each event to a handler built from the navigator, both coroutine scopes, the screen navigator
 * and the sheet state.
 */
package app.categoryitems

import androidx.compose.material3.SheetState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import kotlinx.coroutines.CoroutineScope

class ObserveItemsLambda(
    private val viewModel: CategoryItemsScreenViewModel,
    private val navigator: DestinationsNavigator,
    private val scope: CoroutineScope,
    private val screenNavigator: ti.d_2,
    private val store: SheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed at invocation comes first in the handler call, and the constructor's scope
     * comes second.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The events flow never completes, so this suspends until cancelled.
        viewModel.events.collect(a1.u_2(navigator, scope, this.scope, screenNavigator, store, 1))
    }
}
