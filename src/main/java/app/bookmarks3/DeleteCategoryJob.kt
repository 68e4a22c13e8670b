package app.bookmarks3

import app.categoryitems.UiStateUpdater
import result2.Error
import result2.Success
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

class DeleteCategoryJob(
    private val viewModel: CategoryListItemsViewModel,
    private val item: CategoryItem
) : suspend (sy.i0_2) -> Unit {
    override suspend fun invoke(scope: sy.i0_2) {
        // Any exception from the delete except a cancellation becomes an Error result, so the UI
        // state update below runs after both success and failure.
        val result = runCatching {
            viewModel.bookmarksRepository.deleteBookmark(item.id)
            Success(true)
        }.getOrElse { if (it is kotlin.coroutines.cancellation.CancellationException) throw it; Error(it) }
        viewModel.updateUiState(UiStateUpdater(result, 1))
        val params = emptyMap<String, Any>()
        // The deletion event is logged whatever the delete result was.
        z8.CoroutineLaunch.C(
            u6.f_2.h1(viewModel),
            null,
            null,
            LogEventJob(viewModel, "bookmark_deleted", params, null),
            3
        )
    }
}
