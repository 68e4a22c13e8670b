package app.media.ui

import app.dispatch2.IntentLauncher
import app.flow2.Navigator
import app.ui3.WindowSize
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches two coroutines in the given scope: one working with [state], one
 * with [eventFlow] and the two launchers.
 */
class MediaListObserverLaunch(
    private val viewModel: MediaListVM,
    private val state: WindowSize,
    private val eventFlow: Navigator,
    private val leftAction: IntentLauncher,
    private val rightAction: IntentLauncher,
) {
    /**
     * Returns as soon as both coroutines are launched without waiting for them. The two collectors
     * run concurrently and stop when scope is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { WindowTypeCollector(viewModel, state)() }
        scope.launch { MediaEventCollector(viewModel, eventFlow, leftAction, rightAction)() }
    }
}
