/*
 * Coroutine body, run as a two-argument suspend lambda, that calls
 * SplashActivity.resolveLaunchIntentState once and finishes when that call completes. The label
 * field records progress: invokeSuspend starts at 0, moves to 1 before the call, and returns
 * COROUTINE_SUSPENDED if the call suspends. On resumption the 1 branch only rethrows any failure.
 * create builds a fresh instance for each start, and invoke runs that instance at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class InitSplashLambda(
    val activity: SplashActivity,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the call so that a later resume lands in branch 1 rather than running
                // the call a second time.
                label = 1
                if (SplashActivity.resolveLaunchIntentState(activity, this) === suspended) {
                    return suspended
                }
            }

            // Resumed after the launch intent was resolved.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InitSplashLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as Continuation<*>) as InitSplashLambda).invokeSuspend(
            Result.success(
                Unit,
            ),
        )
    }
}
