/*
 * Sends the confirmed selection down one of two deletion paths, depending on the OS version check.
 */
package app.media.ui

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.launch

internal suspend fun setEntitiesCoroutine(
    vm: MediaListVM,
    mediaList: List<MediaEntity>
) {
    val mediaListViewModel = vm
    // Despite its name, list holds the boolean result of the Android R check.
    val list = mediaListViewModel.osVersionChecker.isAtLeastAndroidR()
    // Either queue the list in chunks of 4000 right away or hand it to a callback first.
    if (list) {
        val selectedMediaList = mediaListViewModel.pendingItems
        // On R and newer the entities are queued as chunks of at most 4000. For example, 9000
        // items become chunks of 4000, 4000 and 1000, and refresh is then called on the view
        // model.
        selectedMediaList.addAll(mediaList.chunked(4000))
        MediaListVM.refresh(mediaListViewModel)
    } else {
        // Before R, the list is wrapped in a DeleteMediaCallback and handed to
        // requestDeletionCoroutine in a coroutine launched separately.
        val callback = DeleteMediaCallback(mediaListViewModel, mediaList, 1)
        mediaListViewModel.viewModelScope.launch {
            requestDeletionCoroutine(mediaListViewModel, callback)
        }
    }
}
