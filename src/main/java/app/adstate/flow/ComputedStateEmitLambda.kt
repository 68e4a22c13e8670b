/*
 * Each invocation asks the supplier for a fresh value and emits it to the view model's events.
 */
package app.adstate.flow

import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.CoroutineScope

class ComputedStateEmitLambda(
    private val viewModel: BaseAdViewModel<*, Any?>, private val valueSupplier: () -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.events.emit(valueSupplier())
}
