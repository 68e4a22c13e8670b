/*
 * Holds the suspension state for ModeFlowMapper.emit and re-enters emit with itself when resumed.
 * The file-level suppression lets it extend the internal ContinuationImpl class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package media3

import app.flow2.ModeFlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for ModeFlowMapper.emit
internal class MediaEmitContinuation(
    private val collector: ModeFlowMapper,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result wrapper, success or failure, for emit to read.
        this.result = result
        // Sets the sign bit of label as a resume flag and keeps its lower bits as the step.
        this.label = label or Int.MIN_VALUE
        // Passes null as the value because emit reads the resumed state from this object.
        return collector.emit(null, this)
    }
}
