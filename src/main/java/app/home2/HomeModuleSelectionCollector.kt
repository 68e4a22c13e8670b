/*
 * Handles a module selection on the home screen. It reads the media type from a
 * MediaPermissionRequired event, logs an analytics event keyed by that type, and then launches a
 * navigation action. Ten types go to the media list screen through MediaActionFactory variant 0.
 * The other four (DuplicateImages, DuplicateVideos, RelatedImages and SimilarImages) go to the
 * media group screen through variant 1.
 */
package app.home2

import app.ui.shared.trackEvent
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

internal class HomeModuleSelectionCollector(
    private val state: HomeEvent,
    private val viewModel: HomeVM,
) {
    suspend fun collect() {
        // The cast throws ClassCastException for any other HomeEvent, so callers must pass only
        // MediaPermissionRequired.
        val mediaType = (state as MediaPermissionRequired).mediaType
        // This when has no else, so it compiles only while it covers every MediaType subtype.
        // Adding a subtype requires a new key here.
        val eventKey =
            when (mediaType) {
                is MediaType.AllMedia -> "all_media_module_selected"
                is MediaType.BlurImages -> "blur_images_module_selected"
                is MediaType.DuplicateImages -> "duplicate_images_module_selected"
                is MediaType.DuplicateVideos -> "duplicate_videos_module_selected"
                is MediaType.Facebook -> "facebook_media_module_selected"
                is MediaType.Line -> "line_media_module_selected"
                is MediaType.Notes -> "notes_module_selected"
                is MediaType.RelatedImages -> "related_images_module_selected"
                is MediaType.ScreenShots -> "screenshots_module_selected"
                is MediaType.Signal -> "signal_media_module_selected"
                is MediaType.SimilarImages -> "similar_images_module_selected"
                is MediaType.Telegram -> "telegram_media_module_selected"
                is MediaType.WeChat -> "wechat_media_module_selected"
                is MediaType.Whatsapp -> "whatsapp_media_module_selected"
            }
        trackEvent(viewModel.eventLogger, eventKey)
        // Despite the name, this is true for ten types and not only AllMedia. For example,
        // Whatsapp gives true, which selects variant 0.
        val isAllMedia =
            mediaType is MediaType.AllMedia ||
            mediaType is MediaType.Whatsapp ||
            mediaType is MediaType.Facebook ||
            mediaType is MediaType.Telegram ||
            mediaType is MediaType.Signal ||
            mediaType is MediaType.Line ||
            mediaType is MediaType.WeChat ||
            mediaType is MediaType.ScreenShots ||
            mediaType is MediaType.Notes ||
            mediaType is MediaType.BlurImages
        if (isAllMedia) {
            viewModel.launchAction(MediaActionFactory(mediaType, 0))
        } else {
            viewModel.launchAction(MediaActionFactory(mediaType, 1))
        }
    }
}
