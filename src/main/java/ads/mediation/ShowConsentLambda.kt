/*
 * Suspend lambda that casts the view model's appUsageChecker to FirstTimeUsageStore and calls
 * consumeFirstTimeUsage(true), then completes with Unit without suspending. Each start goes
 * through invoke, which builds a fresh instance with create and runs it straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import app.home.FirstTimeUsageStore
import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ShowConsentLambda(
    val viewModel: SplashViewModel,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is rethrown before the store is touched.
        result.getOrThrow()
        (viewModel.appUsageChecker as FirstTimeUsageStore).consumeFirstTimeUsage(true)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowConsentLambda(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as Continuation<*>) as ShowConsentLambda).invokeSuspend(
            Result.success(Unit),
        )
    }
}
