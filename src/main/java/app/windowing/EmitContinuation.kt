@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.windowing

import app.dispatch.DispatchingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes DispatchingCollector.emit with this continuation as its saved state.
internal class EmitContinuation(
    val flow: DispatchingCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result value, as the suspended emit reads it back.
        this.result = result.value
        // Setting the sign bit of label marks this call as a resumption, while the lower bits keep
        // the saved step.
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters emit without interception, passing null because the saved value and label live
        // in this continuation.
        return (this.flow::emit).startCoroutineUninterceptedOrReturn(null, this)
    }
}
