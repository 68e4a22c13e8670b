/*
 * Resume point for SplashViewModel.resolveDynamicLink. On resume, invokeSuspend stores the
 * delivered result and calls resolveDynamicLink again with this instance, whose label, result and
 * two view model fields can be read there. It returns whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ads.mediation

import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SplashViewModelCheckContinuation(
    val viewModel: SplashViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var firstViewModel: SplashViewModel? = null

    var secondViewModel: SplashViewModel? = null

    var result: Result<Any?>? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering the view model.
        this.label = label or Int.MIN_VALUE
        return SplashViewModel.resolveDynamicLink(null, viewModel, this)
    }
}
