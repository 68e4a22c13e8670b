package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope

/**
 * The end of a media group's delete with no chunk left (LoadMediaUris, JalneRoVM.finishChunks):
 * the selection ends; the group's media follow the media database, which no longer holds the
 * deleted media.
 */
class ComposeDestination(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.visibleItems = emptyList()
        viewModel.uiState2 = viewModel.uiState2.copy(
            isSelectionModeEnabled = false,
            isAllMediaSelected = false,
            selectionCount = 0,
            selectedSize = null,
        )
    }
}
