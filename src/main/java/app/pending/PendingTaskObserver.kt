/*
 * Maps each animation state type to one action on the pending-tasks view model. Result states
 * forward tasks and scope states clear the cache. End reasons carrying true open the main screen.
 * Target and analyzing states prepare forwarding with an interstitial ad type and then open the
 * pending-completed screen.
 */
package app.pending

import ad.AdType
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clone.presentation.pending.tasks.PendingTasksVM
import common.EventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navresult.ValueWrapper
import tasks.TaskCallbacks

class PendingTaskObserver(
    private val state: AnimationData,
    private val viewModel: PendingTasksVM,
) {
    suspend fun observe(coroutineScope: CoroutineScope) {
        when (state) {
            is AnimationResult -> {
                viewModel.launchAction({
                    viewModel.forwardTasks()
                })
            }

            is AnimationScope -> {
                viewModel.launchAction(TaskCallbacks.clearCache)
            }

            is AnimationEndReason -> {
                // Only ValueWrapper results are handled, and the wrapped value must be a Boolean
                // or the cast throws.
                when (val result = state.result) {
                    is ValueWrapper -> {
                        val boolUpdated = result.value as Boolean
                        if (boolUpdated) {
                            // Launched on the given scope, but on the view model's coroutine dispatcher.
                            coroutineScope.launch(
                                (viewModel.dispatcher as EventLogger).coroutineDispatcher as CoroutineDispatcher,
                            ) {
                                viewModel.launchToMainScreen()
                            }
                        }
                    }
                }
            }

            is AnimationTarget, is AnalyzingUiState -> {
                // This runs on viewModelScope rather than the given scope, so it follows the view
                // model's lifetime.
                viewModel.viewModelScope.launch {
                    viewModel.prepareForForwardingTasks(AdType.INTERSTITIAL) {
                        viewModel.sendToPendingCompletedScreen()
                    }
                }
            }
        }
    }
}
