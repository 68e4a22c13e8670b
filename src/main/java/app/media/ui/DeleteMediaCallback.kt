package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity

/**
 * The media list's delete below Android R, once the storage permission is held (setEntitiesCoroutine's
 * kind 1): the selected media go as one chunk, as the system's accepted request makes them go from R
 * on (startDeletion; below R, MediaDeleter deletes their files through the content resolver first).
 */
class DeleteMediaCallback(private val vm: MediaListVM, private val mediaList: List<MediaEntity>, kind: Int) : () -> Unit {
    override fun invoke() {
        vm.mediaList = mediaList
        vm.startDeletion()
    }
}

/** Runs [callback] once the storage permission that the delete needs below Android R is held (StoragePermissionCheck). */
internal suspend fun requestDeletionCoroutine(vm: MediaListVM, callback: () -> Unit) = StoragePermissionCheck(vm, callback)()
