@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.flow

import app.flow2.ModeFlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MediaEmitContinuation(
    val flow: ModeFlowMapper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * Holds the value this continuation was last resumed with.
     */
    var result: Result<Any?> = Result.success(null)
    /**
     * Tracks where emit resumes; the sign bit is set on every resume.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells emit that it is being resumed rather than called fresh
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters emit with a null value; emit reads its state from this continuation.
        return flow.emit(null, this)
    }
}
