package app.jalnero

import android.net.Uri
import app.effects.JalneRoEffects
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the screen as busy, then either defers the removal (emitting
 * [JalneRoEffects.DELETION_DEFERRED]) or removes [items] and continues
 * with the remaining groups.
 */
class RemoveMediaItems(
    private val viewModel: JalneRoVM,
    private val items: List<Uri>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Set before the deferral check, so a deferred call also leaves isInProgress true.
        viewModel.setScreenState(viewModel.getScreenState().copy(isInProgress = true))
        if (viewModel.deferDeletion) {
            viewModel.deletionDeferred = true
            viewModel.emit(JalneRoEffects.DELETION_DEFERRED)
            // Deferral applies once: the flag is cleared, so the next call removes the items.
            viewModel.deferDeletion = false
            return
        }
        viewModel.clutterFlyCore.removeMedia(items)
        // Checked after removal, so it reflects the groups that remain.
        if (viewModel.pendingRequests.isEmpty()) {
            viewModel.onNoGroupsLeft()
        } else {
            viewModel.onGroupsLeft()
        }
    }
}
