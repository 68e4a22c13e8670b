/*
 * Coroutine body that passes vm.visibleItems to clutterFlyCore.uploadMedia, then either finishes
 * the chunk sequence when pendingRequests is empty or processes the next queued chunk.
 */
package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope

class RefreshGroupsLambda(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val core = vm.clutterFlyCore
        val list = vm.visibleItems
        core.uploadMedia(list)
        val pending = vm.pendingRequests
        if (pending.isEmpty()) {
            JalneRoVM.finishChunks(vm)
        } else {
            JalneRoVM.processNextChunk(vm)
        }
    }

}
