/*
 * Collects the view model's stateFlow with a SplashEventCollector built for the activity, and
 * stays suspended for as long as that collection runs. It follows the label protocol of its
 * sibling lambdas: branch 0 records label 1 and starts collecting, returning COROUTINE_SUSPENDED
 * when collect suspends. Branch 1 rethrows any failure delivered on resume, and any other label is
 * an illegal resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ObserveViewStateLambda(
    val activity: SplashActivity,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // When collect completes without suspending, control falls through to return Unit
                // with label already set to 1.
                if (activity.viewModel.stateFlow.collect(
                        SplashEventCollector(activity, 0),
                        this,
                    ) === suspended
                ) {
                    return suspended
                }
            }

            // Resumed after the collection suspended.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ObserveViewStateLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(
            scope,
            continuation as Continuation<*>,
        ) as ObserveViewStateLambda).invokeSuspend(Result.success(Unit))
    }
}
