/*
 * Collects the activity view model's state through FlowUtils.collect, passing a
 * SplashDestinationLambda that acts on each state's destination. It follows the label protocol of
 * its sibling lambdas: branch 0 sets label to 1 and starts collecting, branch 1 rethrows any
 * failure delivered on resume, and any other label is an illegal resume. The coroutine returns
 * Unit only once the collect call has returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import flow.FlowUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ObserveDestinationLambda(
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
                // Passing this as the continuation makes the coroutine resume into branch 1 when
                // the collection finishes after having suspended.
                if (FlowUtils.collect(
                        activity.viewModel.asState(),
                        SplashDestinationLambda(activity, null),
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
        return ObserveDestinationLambda(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(
            scope,
            continuation as Continuation<*>,
        ) as ObserveDestinationLambda).invokeSuspend(Result.success(Unit))
    }
}
