/*
 * A suspend function object that ignores its scope argument when invoked and emits one
 * AnimationEndReason through the view model.
 */
package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope

/**
 * Emits an [AnimationEndReason] for the view model.
 */
class ClearMessageAction(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.emit(AnimationEndReason(viewModel, 1))
    }
}
