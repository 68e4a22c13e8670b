/*
 * For each emitted number, sets loading to true and hands onProgress a RestartableLambda wrapping
 * a PowerValue of the items, the value and the page Refs. It then waits half a second and collects
 * the countdown events.
 */
package app.launcher

import app.content.RestartableLambda
import app.flow2.ProgressState
import app.state.Ref
import app.widgets.CountdownState
import app.widgets.StateTargetCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Collector for progress updates. */
class ProgressCollector(
    val onProgress: (Any?) -> Unit,
    val stateFlow: CountdownState,
    val loading: ProgressState,
    val items: List<*>,
    val pageNumber: Ref<Int>,
    val pageCount: Ref<Int>,
    val pageSize: Ref<Int>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = runProgress((value as Number).toInt())

    suspend fun runProgress(value: Int) {
        loading.value = true
        onProgress(RestartableLambda(1441430335, PowerValue(items, value, pageNumber, stateFlow, pageCount, pageSize), true))
        delay(500)
        stateFlow.events.collect(StateTargetCollector(stateFlow, 0))
        // This line is reached only after the events flow completes, so loading stays true while
        // collection continues.
        loading.value = false
    }
}
