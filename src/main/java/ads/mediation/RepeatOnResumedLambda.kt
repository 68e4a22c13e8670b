/*
 * Ties the splash work to the activity lifecycle by handing a LaunchChildrenLambda to
 * LifecycleUtils.repeatOnLifecycle with Lifecycle.State.RESUMED. The three child coroutines are
 * therefore started from inside that call, in the scope it supplies. The lambda uses the same
 * label protocol as its siblings. It completes only when the repeatOnLifecycle call returns, and
 * it resumes through branch 1 if that call suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import androidx.lifecycle.Lifecycle
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import lifecycle.LifecycleUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class RepeatOnResumedLambda(
    val activity: SplashActivity,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Built with a null completion. It has to be started through invoke or create so
                // that its scope field is filled before invokeSuspend reads it.
                val children = LaunchChildrenLambda(
                    activity,
                    null,
                )
                label = 1
                if (LifecycleUtils.repeatOnLifecycle(
                        activity,
                        Lifecycle.State.RESUMED,
                        children,
                        this,
                    ) === suspended
                ) {
                    return suspended
                }
            }

            // Resumed once the repeating block has finished.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RepeatOnResumedLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(
            scope,
            continuation as Continuation<*>,
        ) as RepeatOnResumedLambda).invokeSuspend(Result.success(Unit))
    }
}
