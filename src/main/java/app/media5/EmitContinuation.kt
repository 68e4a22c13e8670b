@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package app.media5

import app.flow2.ModeFlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Resumption state of a suspended [ModeFlowMapper.emit] call. */
class EmitContinuation<T>(
    val mapper: ModeFlowMapper<T>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept so the re-entered emit can read the outcome of the suspended step.
        this.result = result
        // Setting the sign bit on label tells emit this is a resumption, not a fresh call.
        label = label or Int.MIN_VALUE
        // Re-enters emit with this object as its explicit continuation
        return (ModeFlowMapper<T>::emit as (ModeFlowMapper<T>, Any?, Continuation<Any?>) -> Any?)(mapper, null, this)
    }
}
