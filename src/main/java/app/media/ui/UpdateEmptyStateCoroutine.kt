package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

internal suspend fun updateEmptyStateCoroutine(
    vm: MediaListVM
) {
    val mediaListViewModel = vm
    (mediaListViewModel.clutterFlyCore)
        .uploadMedia(mediaListViewModel.mediaList)

    // If nothing is queued in selectedIds, show the interstitial. Otherwise refresh.
    if (mediaListViewModel.selectedIds.isEmpty()) {
        mediaListViewModel.showInterstitialOrLoad()
    } else {
        mediaListViewModel.refresh()
    }
}
