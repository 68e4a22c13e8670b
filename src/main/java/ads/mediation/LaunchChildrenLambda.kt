/*
 * Starts three sibling coroutines in the scope it receives: one collecting destinations, one
 * resolving the launch intent and one collecting view state. The scope arrives as the lambda's
 * first argument. create stores it in the scope field and invokeSuspend reads it from there. The
 * lambda never suspends itself, so it returns Unit as soon as the three launches are made.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class LaunchChildrenLambda(
    val activity: SplashActivity,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Receiver CoroutineScope, null until create sets it, so invokeSuspend must run on an instance
     * produced by create.
     */
    var scope: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val scope: CoroutineScope = this.scope as CoroutineScope
        scope.launch(block = ObserveDestinationLambda(activity, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = InitSplashLambda(activity, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = ObserveViewStateLambda(activity, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val m: LaunchChildrenLambda = LaunchChildrenLambda(activity, completion as Continuation<Any?>)
        m.scope = value
        return m as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(
            scope,
            continuation as Continuation<*>,
        ) as LaunchChildrenLambda).invokeSuspend(Result.success(Unit))
    }
}
