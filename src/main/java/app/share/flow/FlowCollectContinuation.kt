/*
 * A continuation that calls a ModeFlowMapper's emit each time it is resumed and passes the final
 * outcome on to an outer completion continuation.
 */
package app.share.flow

import app.flow2.ModeFlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowCollectContinuation(
    val collector: ModeFlowMapper,
    private val completion: Continuation<Any?>
) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion.context

    var result: Any? = null
    var collectState: Int = 0
    
    /**
     * An exception from emit completes the outer continuation as a failure. Only a value other
     * than COROUTINE_SUSPENDED completes it successfully.
     */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        // The collector suspended again and resumes this continuation later
        if (outcome === COROUTINE_SUSPENDED) return
        completion.resumeWith(Result.success(outcome))
    }
    
    fun invokeSuspend(result: Any?): Any? {
        // This stores the whole Result object, not its unwrapped value.
        this.result = result
        // Sets the sign bit and keeps the low bits: for example, 1 becomes Int.MIN_VALUE or 1,
        // which is -2147483647.
        this.collectState = this.collectState or Int.MIN_VALUE
        // emit gets null as its value and this object as its continuation, so it can resume here
        // later.
        return collector.emit(null, this@FlowCollectContinuation)
    }
}
