package app.feedback

import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel
import concurrency.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher
import app.media.ui.MediaStateReducer
import viewmodel.EventLogger
import viewmodel.ViewModelScopes

/**
 * Click callback of the feedback form.
 * The [mode] selects the behaviour:
 *   - mode 0 → toggles the attach-logs option
 *   - else   → submits the feedback
 */
class FeedbackActionRef(
    val model: FeedbackViewModel,
    val mode: Int,
) : () -> Unit {

    override fun invoke() {
        invokeAction()
    }

    fun invokeAction() {
        when (mode) {
            0 -> {
                // Mode 0 only applies a fixed reducer to the state. Every other mode value
                // submits.
                model.updateState(MediaStateReducer.LIST_SORT_L)
            }
            else -> {
                // Launches the submit work on the view model's scope
                val dispatcher = (model.dispatcher as EventLogger).dispatcher as CoroutineDispatcher
                val coroutineScope = ViewModelScopes.scopeFor(model)
                // Each click launches a new loader coroutine. The casts above throw if the view
                // model's dispatcher is not an EventLogger wrapping a CoroutineDispatcher.
                CoroutineLauncher.launch(coroutineScope, dispatcher, null, FeedbackLoader(model, null), 2)
            }
        }
    }
}
