/*
 * Starts the media screen's first load. It saves a storage flag, logs INITIAL_LOAD and resets
 * mediaList to empty, then launches loadMediaCoroutine in the view model's scope without waiting
 * for it.
 */
package app.media.ui

import analytics.MediaListAnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import kotlinx.coroutines.launch

internal suspend fun initialLoadCoroutine(
    vm: MediaListVM
) {
    val mediaListViewModel = vm

    mediaListViewModel.storage.save<Any>(value = true, key = "action_performed_storage")
    mediaListViewModel.logEvent(MediaListAnalyticsEvent.INITIAL_LOAD)
    // Cleared so that a stale selection from an earlier pass is not carried into the new load.
    mediaListViewModel.mediaList = emptyList()

    mediaListViewModel.viewModelScope.launch {
        loadMediaCoroutine(mediaListViewModel)
    }
}
