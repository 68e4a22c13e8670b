/*
 * Collects the view model's events flow into a HandleBackupUiEvent; with collectLatest, an
 * unfinished handler is cancelled when the next event arrives.
 */
package app.ui.restore

import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Class: CollectUiEventsLambda
class CollectUiEventsLambda(
    private val fragment: ShowBackupsListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collectLatest(
            HandleBackupUiEvent(fragment)
        )
    }
}
