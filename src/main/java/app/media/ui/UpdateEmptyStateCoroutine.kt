/*
 * Uploads the current mediaList, then decides whether more queued work remains.
 */
package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM

internal suspend fun updateEmptyStateCoroutine(
    vm: MediaListVM
) {
    val mediaListViewModel = vm
    (mediaListViewModel.clutterFlyCore)
        .uploadMedia(mediaListViewModel.mediaList as List<com.zalrozo.storage.engine.api.old.model.MediaEntity>)

    // If no chunks are left in pendingItems, the interstitial-or-load step runs. Otherwise refresh
    // is called again on the view model.
    if (mediaListViewModel.pendingItems.isEmpty()) {
        MediaListVM.showInterstitialOrLoad(mediaListViewModel)
    } else {
        MediaListVM.refresh(mediaListViewModel)
    }
}
