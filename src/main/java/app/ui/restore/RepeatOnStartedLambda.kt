/*
 * Runs LaunchBackupCollectors each time the fragment reaches STARTED; repeatOnLifecycle cancels
 * the collectors when it drops below STARTED and suspends until the lifecycle is destroyed.
 */
package app.ui.restore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupsListFragment
import kotlinx.coroutines.CoroutineScope

// Class: RepeatOnStartedLambda
class RepeatOnStartedLambda(
    private val fragment: ShowBackupsListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchBackupCollectors(fragment))
    }
}
