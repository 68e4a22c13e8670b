package flows

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Read-only views of the view models' own flows. */
object StateFlowFactory {
    fun <T> readOnly(flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()
}
