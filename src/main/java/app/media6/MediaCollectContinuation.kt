@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media6

import app.flow.collect.MediaFlowTransformer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the state of a suspended emit call and resumes it through invokeSuspend.
class MediaCollectContinuation(
    val owner: MediaFlowTransformer,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    
    var result: Result<Any?>? = null
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of stateLabel before re-entering emit, marking this as a resumed call.
        stateLabel = stateLabel or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
