package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object FlowOps {
    // Passes a value on only when it differs from the one before it.
    fun <T> adapt(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
