/*
 * Resume point for viewModel.resolveLaunchIntent. invokeSuspend saves the delivered result and ORs
 * Int.MIN_VALUE into label, so label 1 becomes -2147483647. It then calls resolveLaunchIntent
 * again with this continuation and returns whatever that call returns, COROUTINE_SUSPENDED
 * included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SplashViewModelStateContinuation(
    val viewModel: SplashViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var destination: SpecialIntentDestination? = null

    var result: Result<Any?>? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering the view model.
        this.label = label or Int.MIN_VALUE
        return viewModel.resolveLaunchIntent(this)
    }
}
