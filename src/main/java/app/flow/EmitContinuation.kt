/*
 * Resumes ModeFlowMapper.emit: each resume stores the incoming result, sets the sign bit of label
 * and calls emit again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.flow2.ModeFlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for [ModeFlowMapper.emit]; holds the resumed result and the state label. */
class EmitContinuation(
    val collector: ModeFlowMapper,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is added on top of the stored state value.
        this.label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
