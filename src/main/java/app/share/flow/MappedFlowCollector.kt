/*
 * Wraps the source flow in FlowTransform with argument 10, then collects it through an
 * AnimationTarget built from the given action, suspending until collection ends.
 */
package app.share.flow

import app.compose.image.AnimationTarget
import app.flow2.FlowTransform
import kotlinx.coroutines.flow.Flow

class MappedFlowCollector(
    private val source: Flow<Any?>,
    private val action: suspend (Any?) -> Unit
) {
    suspend fun collectMapped() {
        val mapped = FlowTransform(source, 10)
        
        val collector = AnimationTarget(action)
        
        mapped.collect(collector)
    }
}
