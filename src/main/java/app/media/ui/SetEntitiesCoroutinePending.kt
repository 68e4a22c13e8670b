package app.media.ui

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.launch

// setEntitiesCoroutine's branch below Android R moved unchanged: DeleteMediaCallback and
// requestDeletionCoroutine stand nowhere. Not in the build (not-in-build.txt). (The else branch of
// its `if (list)`; it goes back there.)
private fun setEntitiesCoroutinePending(mediaListViewModel: MediaListVM, mediaList: List<MediaEntity>) {
    run {

        // Without bulk delete support, deletion goes through a callback, requested in a separate
        // coroutine.
        val callback = DeleteMediaCallback(mediaListViewModel, mediaList, 1)
        mediaListViewModel.viewModelScope.launch {
            requestDeletionCoroutine(mediaListViewModel, callback)
        }
    }
}
