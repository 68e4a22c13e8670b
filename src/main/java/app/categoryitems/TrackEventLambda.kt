/*
 * Sends one named analytics event with its parameters through the view model's event logger.
 * DeleteItemLambda launches it with an empty map, and the scope is unused.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import kotlinx.coroutines.CoroutineScope

class TrackEventLambda(
    private val viewModel: CategoryItemsScreenViewModel,
    private val eventName: String,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventLogger.logEvent(eventName, params)
    }
}
