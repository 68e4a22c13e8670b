/*
 * Reads two analysis-done flags from the preference DataStore and picks a title string resource
 * from the media type. It then writes the title and both in-progress flags in one UI-state update,
 * where each in-progress flag is the negation of its done flag.
 */
package app.jalnero

import app.preferences.PreferenceKeys
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Sets the title for the media type and the image/video analysis flags read from preferences.
 */
class UpdateTitle(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val dataStore = viewModel.clutterFlyCore.prefManager.appPreferenceDataStore
        // first() takes the current preferences snapshot and stops collecting. A missing key
        // counts as not done, so the matching in-progress flag becomes true.
        val isImageDone = dataStore.data.map { it[PreferenceKeys.IMAGE_ANALYSIS_DONE] ?: false }.first()
        val isVideoDone = dataStore.data.map { it[PreferenceKeys.VIDEO_ANALYSIS_DONE] ?: false }.first()
        val resource = when (viewModel.mediaType) {
            is MediaType.DuplicateVideos, is MediaType.DuplicateImages -> R.string.lb_duplicates
            is MediaType.SimilarImages -> R.string.lb_similar
            is MediaType.RelatedImages -> R.string.lb_related
            else -> null
        }
        // For media types without a title resource, the state is left untouched, and that includes
        // the analysis flags.
        resource?.let {
            viewModel.updateUiState {
                copy(
                    title = viewModel.stringResource.getString(it),
                    isImageAnalyzingInProgress = !isImageDone,
                    isVideoAnalyzingInProgress = !isVideoDone
                )
            }
        }
    }
}
