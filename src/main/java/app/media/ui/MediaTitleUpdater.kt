/*
 * Sets the screen title from the view model's media type and stores a flag read from preferences
 * alongside it. Media types outside the listed ones leave the state unchanged.
 */
package app.media.ui

import app.flow2.FlowTransform
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.flow.first

class MediaTitleUpdater(
    private val viewModel: MediaListVM
) {
    suspend operator fun invoke() {
        val prefManager = viewModel.clutterFlyCore.prefManager
        // isPremium is the negation of the first value FlowTransform yields over the preferences
        // DataStore. first() suspends until that value arrives.
        val isPremium = !FlowTransform(prefManager.dataStore.data, 16).first()
        val titleRes: Int? = when (viewModel.mediaType) {
            is MediaType.AllMedia -> R.string.lb_all_media
            is MediaType.Whatsapp -> R.string.whatsapp
            is MediaType.Facebook -> R.string.lb_facebook
            is MediaType.Telegram -> R.string.lb_telegram
            is MediaType.Signal -> R.string.lb_signal
            is MediaType.Line -> R.string.lb_line
            is MediaType.WeChat -> R.string.lb_wechat
            is MediaType.BlurImages -> R.string.lb_blur
            is MediaType.ScreenShots -> R.string.lb_screenshots
            is MediaType.Notes -> R.string.lb_notes
            else -> null
        }
        // A media type with no title gives null and skips the whole update, so
        // isImageAnalyzingInProgress is not written either.
        if (titleRes != null) {
            viewModel.updateState {
                copy(
                    title = viewModel.stringResource.getString(titleRes),
                    isImageAnalyzingInProgress = isPremium
                )
            }
        }
    }
}
