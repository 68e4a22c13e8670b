/*
 * Starts two sibling coroutines in the given scope, one collecting the state flow and one
 * collecting UI events, so both run concurrently and end together with that scope.
 */
package app.ui.restore

import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Class: LaunchBackupCollectors
class LaunchBackupCollectors(
    private val fragment: ShowBackupsListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = CollectBackupEventsLambda(fragment))
        scope.launch(block = CollectUiEventsLambda(fragment))
    }
}
