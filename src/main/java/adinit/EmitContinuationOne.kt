/*
 * Resumes a suspended ModeFlowMapper.emit call by storing the result it was given and re-entering
 * emit with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package adinit

import app.flow2.ModeFlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuationOne(
    private val outer: ModeFlowMapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is the flag a Kotlin suspend state machine reads to recognise a resumed
        // call.
        this.label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
