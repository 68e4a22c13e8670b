/*
 * Each invocation forwards to the view model's onAdSubscribed and returns whatever that call
 * returns.
 */
package app.adstate.flow

import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewModelRefreshLambda(private val viewModel: BaseAdViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) =
        viewModel.onAdSubscribed()
}
