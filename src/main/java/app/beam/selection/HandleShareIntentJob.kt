/*
 * Turns on the progress indicator, loads the contents of every given category in parallel, then
 * hands the view model a ChunkRelay state update. When the captured deep-link intent has the
 * custom content-shared action, its EXTRA_STREAM URIs go to each load. Otherwise each load gets an
 * empty list. The tab index and state update wait until every load has finished.
 */
package app.beam.selection

import android.content.Intent
import android.net.Uri
import app.account.ContentType
import app.ui.shared.ScreenComposables
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
import app.compose.lambda.ChunkRelay
import helpers.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import launcher.CoroutineLauncher

class HandleShareIntentJob(

    private val viewModel: ContentSelectionScreenViewModel,
    private val categories: List<ContentType>,
) {
    suspend fun run(
        scope: CoroutineScope
        ) {
        val categories = categories
        val viewModel = viewModel

        viewModel.updateState { it.copy(showProgress = true) }
        var contents: List<Uri> = emptyList()
        val capturedIntent = viewModel.deepLinkIntent
        val hasChanged = capturedIntent?.action
        val requiredPermission = ContentSelectionScreenViewModel.requiredPermission

        // Only this action fills contents. requireNotNull throws IllegalArgumentException if such
        // an intent carries no EXTRA_STREAM list.
        if (hasChanged == "com.zalrozo.share.android.action.CONTENT_SHARED") {
            contents = requireNotNull(capturedIntent!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        }

        // Starts one async LoadContentsJob per category and awaits them all together, so the code
        // below runs only after every load has returned.
        CoroutineHelper.awaitAll(categories.map {
            CoroutineLauncher.async(scope) {
                LoadContentsJob(
                    viewModel = viewModel,
                    initialCategory = it,
                    contents = contents
                ).run()
            }

        })

        var selectedTabIndex = 0
        if (categories.contains(element = ContentType.FILES)) {
            viewModel.run {
                ScreenComposables.trackEvent(
                    logger = eventLogger, name = "shared_file_from_different_app"
                )
            }

            // For example, categories [PICTURE, VIDEO, FILES] give selectedTabIndex 2. Without
            // FILES it stays 0.
            selectedTabIndex = categories.indexOf(element = ContentType.FILES)
        }
        // This reads selectedTabIndex from the current state, not the local value above. get
        // throws if that index falls outside categories.
        val initialCategory = categories.get(viewModel.getState().selectedTabIndex)


        viewModel.updateState(
            ChunkRelay(
                viewModel,
                initialCategory,
                categories,
                selectedTabIndex,
                4
            )

            )
    }
}
