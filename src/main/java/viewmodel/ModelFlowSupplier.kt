/*
 * Supplies one of two flows for a view model, chosen by kind.
 */
package viewmodel

import com.zalrozo.beam.clone.presentation.base.BaseViewModel
import flows.toStateFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

private class ModelFlowSupplier(
    private val baseModel: BaseViewModel<*, *>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Kind 0 gives an event flow with no replay and a one-slot buffer that drops the
            // oldest value, so tryEmit always succeeds. Any other kind gives a StateFlow seeded
            // from the model's initial state.
            0 -> MutableSharedFlow<Any>(
                replay = 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST,
            )
            else -> baseModel.getInitialState().toStateFlow()
        }
}
