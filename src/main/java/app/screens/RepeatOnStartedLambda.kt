package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Repeats the state collection while the fragment is at least STARTED.
 */
class RepeatOnStartedLambda(
    private val fragment: ConsentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the fragment is destroyed, cancelling the block below STARTED and
        // restarting it each time STARTED returns.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchCollectLambda(fragment))
    }
}
