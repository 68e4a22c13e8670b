/*
 * Runs as a ScrollScope block that passes start and end to owner.a and clears its d. It also
 * resets the prefetch object p and calls j on the remeasurement l when one is set, then returns
 * Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lazy

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.layout.Remeasurement
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import app.ui.lazy.q0_2

class ResetSuspendLambda(
    @JvmField val owner: q0_2,
    @JvmField val start: Int,
    @JvmField val end: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<ScrollScope, Continuation<Unit>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call builds a fresh instance with the same owner, start and end, and the
        // ScrollScope argument is not kept.
        return ResetSuspendLambda(owner, start, end, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: ScrollScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ResetSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before any state is changed.
        result.throwOnFailure()
        val state = owner
        val position = state.a
        position.a(start, end)
        position.d = null
        val prefetch = state.p
        prefetch.a.c()
        prefetch.b = lm.c_2.x
        val remeasurement: Remeasurement? = state.l
        // When l is null, the remeasurement call is skipped.
        if (remeasurement != null) {
            (remeasurement as androidx.compose.ui.node.a_2).j()
        }
        return Unit
    }
}
