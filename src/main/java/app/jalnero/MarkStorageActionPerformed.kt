/*
 * Saves true under the key action_performed_storage, then starts ComposeDestination as a separate
 * coroutine in the view model scope, so invoke returns without waiting for it.
 */
package app.jalnero

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Marks the storage action as performed and launches [ComposeDestination].
 */
class MarkStorageActionPerformed(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.storage.save(true, "action_performed_storage")
        viewModel.viewModelScope.launch(block = ComposeDestination(viewModel))
    }
}
