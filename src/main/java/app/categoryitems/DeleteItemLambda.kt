/*
 * Deletes one bookmark through the repository, writes the outcome into the screen's items, then
 * logs a deletion event in a separate coroutine. Any error other than cancellation becomes a
 * Failure value instead of being thrown, so the state is updated on both success and failure.
 */
package app.categoryitems

import androidx.lifecycle.viewModelScope
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result2.CategoryItemsList
import state.Failure
import result2.Success

class DeleteItemLambda(
    private val viewModel: CategoryItemsScreenViewModel,
    private val item: CategoryItem
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching also catches CancellationException, so it is rethrown below rather than
        // reported as Failure.
        val result = kotlin.runCatching {
            viewModel.bookmarksRepository.deleteBookmark(item.id)
            Success(true)
        }
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        val value: CategoryItemsList = if (error != null) Failure(error) else result.getOrThrow()
        // Variant 0 copies the value into the items of CategoryItemViewState.
        viewModel.updateUiState(UiStateUpdater(value, 0))
        val map = emptyMap<String, Any?>()
        // Launched on viewModelScope so logging does not hold up this coroutine, and the event is
        // sent even when deletion failed.
        viewModel.viewModelScope.launch(
            block = TrackEventLambda(viewModel, "bookmark_deleted", map)
        )
    }
}
