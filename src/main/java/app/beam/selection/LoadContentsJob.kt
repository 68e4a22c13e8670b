/*
 * Builds one category's content list on the repository's IO dispatcher and stores it in the
 * selection cache as temporary content. Each loaded item is wrapped as Content with false. The
 * mapping runs after withContext returns, on the caller's context. HandleShareIntentJob runs one
 * of these per category in parallel.
 */
package app.beam.selection

import app.account.ContentType
import app.selection2.SelectionCache
import app.share.ContentListBuilder
import app.share.ContentRepository
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
import com.zalrozo.migration.model.DataContent
import kotlinx.coroutines.CoroutineDispatcher
import launcher.CoroutineLauncher

class LoadContentsJob(
    private val viewModel: ContentSelectionScreenViewModel,
    private val initialCategory: ContentType,
    private val contents: List<Any?>
) {
    suspend fun run() {
        val repository = viewModel.contentProviderRepo as ContentRepository
        // Load the category's contents on the repository's dispatcher
        val loaded: Iterable<DataContent> = CoroutineLauncher.withContext(
            repository.dataSource.dispatchers.io,
            { ContentListBuilder(initialCategory, repository, contents).build() }
        )
        (viewModel.transferSessionRepository as SelectionCache).
        putTempContent(
            contentType = initialCategory,
            data = loaded.map { Content(it, false) }
        )
    }
}
