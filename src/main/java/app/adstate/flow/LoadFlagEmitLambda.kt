/*
 * Marks the view model as shown, then emits the given state through the current value of
 * adMessageHolder.
 */
package app.adstate.flow

import com.zalrozo.beam.resources.model.AdState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.CoroutineScope

class LoadFlagEmitLambda(private val viewModel: BaseAdViewModel<*, *>, private val action: AdState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This is set before the emit, so anything reading isShown during it sees true; mapAdState
        // with a nonzero target then reports a loaded ad as DISPLAY.
        viewModel.isShown.set(true)
        viewModel.adMessageHolder.value.emit(action)
    }
}
