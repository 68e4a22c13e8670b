/*
 * Sets isLoaded to true, then emits the given state through the current value of adStateHolder.
 */
package app.adstate.flow

import com.zalrozo.beam.resources.model.AdState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.CoroutineScope

class ShowFlagEmitLambda(private val viewModel: BaseAdViewModel<*, *>, private val action: AdState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // mapAdState reads isLoaded when target is 0, so after this a loaded ad maps to DISPLAY.
        viewModel.isLoaded.set(true)
        viewModel.adStateHolder.value.emit(action)
    }
}
