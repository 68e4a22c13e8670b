package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A flow that runs [block] when collected and emits its value. */
class BlockFlow<T>(private val block: suspend () -> T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = flow { emit(block()) }.collect(collector)
}
