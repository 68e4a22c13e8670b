package app.flow

// Names this package's callers import that are declared in another package.

typealias FlowUtils = flows.FlowUtils

/** Hands every value of [flow] to [action] (FlowUtils.collectEvents). */
suspend fun <T> collectEvents(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit) = FlowUtils.collectEvents(flow, action)
