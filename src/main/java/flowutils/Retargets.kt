package flowutils

// Names this package's callers import that are declared in another package.

typealias FlowUtils = flows.FlowUtils

/** Collects the flow, handing each value to [action]. */
suspend fun <T> kotlinx.coroutines.flow.Flow<T>.collectFlow(action: suspend (T) -> Unit) = collect { action(it) }
