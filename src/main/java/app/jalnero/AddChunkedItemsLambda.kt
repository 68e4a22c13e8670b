/*
 * Coroutine body, launched after a confirmed delete dialog, that routes the chosen media entities
 * by OS level. On Android R or later it queues them in chunks on vm.pendingRequests and starts
 * processing the next chunk. Otherwise it hands their parsed URIs to a BranchAction that runs
 * behind a storage permission check.
 */
package app.jalnero

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import android.net.Uri
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddChunkedItemsLambda(private val viewModel: JalneRoVM,
                            private val items: List<MediaEntity>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val isAtLeast = vm.osVersionChecker.isAtLeastAndroidR()
        val list = items
        if (isAtLeast) {
            val chunkSize = 4000
            // For example, 9000 items give chunks of 4000, 4000 and 1000.
            val chunked = list.chunked(chunkSize)
            val pending = vm.pendingRequests
            pending.addAll(chunked)
            JalneRoVM.processNextChunk(vm)
        } else {
            val action = BranchAction(vm, list.map { Uri.parse(it.uri) },
                    1)
            // The action is passed as the block of StoragePermissionCheck, which is launched as a
            // new coroutine on the view model scope.
            vm.viewModelScope.launch(block = StoragePermissionCheck(vm) { action() })
        }
    }

}
