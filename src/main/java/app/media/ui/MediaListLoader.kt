package app.media.ui

import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

internal class MediaListLoader(
    private val viewModel: MediaListVM
) {
    suspend operator fun invoke() {
        // Send is switched off before either branch, so it stays off during the reroute or the
        // upload.
        viewModel.updateUiState { copy(isSendEnabled = false) }
        when {
            // The upload is skipped while loadingFlag is set. The flag is cleared after
            // navigating, so a later call uploads unless something sets it again.
            viewModel.loadingFlag -> {
                viewModel.pendingReload = true
                viewModel.navigate(PermissionRouteFactory.ROUTE_16)
                viewModel.loadingFlag = false
            }

            else -> {
                viewModel.clutterFlyCore.uploadMedia(viewModel.mediaList)
                // With nothing selected, showInterstitialOrLoad runs; otherwise refresh runs.
                if (viewModel.selectedIds.isEmpty()) {
                    viewModel.showInterstitialOrLoad()
                } else {
                    viewModel.refresh()
                }
            }
        }
    }
}
