/*
 * Settles a finished delete: it either defers a reload behind a PermissionRouteFactory route
 * event, or uploads the current media list and then shows an interstitial or refreshes, depending
 * on whether items are pending.
 */
package app.media.ui

import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

internal class MediaListLoader(
    private val viewModel: MediaListVM
) {
    suspend operator fun invoke() {
        // The deleting flag is cleared before either branch (the delete was answered).
        viewModel.updateState { copy(isDeleting = false) }
        when {
            viewModel.loadingFlag -> {
                viewModel.pendingReload = true
                viewModel.launchAction { PermissionRouteFactory.ROUTE_16() as app.navigation.UiEvent }
                // The flag is reset only after the event is queued, so the next call takes the
                // upload branch.
                viewModel.loadingFlag = false
            }

            else -> {
                viewModel.clutterFlyCore.uploadMedia(viewModel.mediaList as List<com.zalrozo.storage.engine.api.old.model.MediaEntity>)
                if (viewModel.pendingItems.isEmpty()) {
                    MediaListVM.showInterstitialOrLoad(viewModel)
                } else {
                    MediaListVM.refresh(viewModel)
                }
            }
        }
    }
}
