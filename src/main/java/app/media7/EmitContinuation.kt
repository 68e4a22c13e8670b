/*
 * Resumes DispatchingCollector.emit after a suspension. invokeSuspend stores the outcome in
 * result, sets the sign bit of label, then calls emit again with this continuation and null as the
 * value.
 */
package app.media7

import app.dispatch.DispatchingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val owner: DispatchingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome
        // Marks the state machine as resumed before re-entering emit
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
