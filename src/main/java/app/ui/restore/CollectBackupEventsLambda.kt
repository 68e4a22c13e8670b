/*
 * Collects the view model's uiStateFlow into a RestoreEventHandler; with collectLatest, a handler
 * still running is cancelled when a newer value arrives.
 */
package app.ui.restore

import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Class: CollectBackupEventsLambda
class CollectBackupEventsLambda(
    private val fragment: ShowBackupsListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiStateFlow.collectLatest(
            RestoreEventHandler(fragment)
        )
    }
}
