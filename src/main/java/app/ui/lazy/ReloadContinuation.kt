/*
 * Holds the resumption state for owner.d. On resume it stores the result, sets the sign bit of
 * label and calls owner.d again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lazy

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.dispatch4.u1_2
import app.ui.lazy.q0_2

class ReloadContinuation(
    @JvmField val owner: q0_2,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var ownerRef: q0_2? = null
    @JvmField var state: u1_2? = null
    @JvmField var block: Function2<*, *, *>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // For example, label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return owner.d(null, null, this)
    }
}
