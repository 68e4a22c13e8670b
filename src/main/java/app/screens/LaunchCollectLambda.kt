/*
 * Launches state collection as a child of the given scope, so it is cancelled whenever
 * repeatOnLifecycle cancels that scope.
 */
package app.screens

import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCollectLambda(
    private val fragment: ConsentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch(block = CollectStateLambda(fragment))
    }
}
