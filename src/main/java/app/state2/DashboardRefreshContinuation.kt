/*
 * Resumes DashboardViewModel.buildWhatsAppSummary: on resume it stores the result, flags the label
 * and calls that function again with itself.
 */
package app.state2

import com.zalrozo.beam.dashboard.ui.home.DashboardViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DashboardRefreshContinuation(
    val model: DashboardViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    lateinit var viewModel: DashboardViewModel
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this state as a resumption before re-entering.
        label = label or Int.MIN_VALUE
        return DashboardViewModel.buildWhatsAppSummary(model, this)
    }
}
