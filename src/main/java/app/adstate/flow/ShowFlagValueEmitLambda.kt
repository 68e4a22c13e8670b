/*
 * Writes enabled into isLoaded and then emits the given state through adStateHolder's current
 * value; the flag write comes first.
 */
package app.adstate.flow

import com.zalrozo.beam.resources.model.AdState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.CoroutineScope

class ShowFlagValueEmitLambda(private val viewModel: BaseAdViewModel<*, *>,
                              private val enabled: Boolean, private val action: AdState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With false, mapAdState with target 0 reports a loaded ad as LOADED instead of DISPLAY.
        viewModel.isLoaded.set(enabled)
        viewModel.adStateHolder.value.emit(action)
    }
}
