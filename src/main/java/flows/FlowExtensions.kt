package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** Hands every value of [flow] to [action], until the flow completes. */
suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = FlowUtils.collectFlow(flow, action)

/** Hands every value of this flow to [action], until the flow completes. */
@JvmName("collectFlowOf")
suspend fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) = FlowUtils.collectFlow(this, action)

/** The same as [collectFlow]. */
suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) = FlowUtils.collectFlow(this, action)

/** This flow, handing an exception from upstream to [handler] instead of throwing it. */
fun <T> Flow<T>.catchErrors(handler: suspend (Throwable) -> Unit): Flow<T> = catch { handler(it) }
