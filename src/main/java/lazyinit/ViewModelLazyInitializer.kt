package lazyinit

import com.zalrozo.beam.clone.presentation.base.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds the flows of a [BaseViewModel] on first access: [kind] 0 the UI state, seeded with the
 * model's initial state; any other kind the UI events, with no replay and one buffer slot, a newer
 * event replacing an unread one.
 */
class ViewModelLazyInitializer(
    private val viewModel: BaseViewModel<*, *>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> MutableStateFlow(viewModel.getInitialState())
            else -> MutableSharedFlow<Any>(0, 1, BufferOverflow.DROP_OLDEST)
        }
}
