/*
 * Coroutine body that collects the view model's event flow, handing each event to a
 * DataUsageEventCollector bound to the given navigator.
 */
package app.datausage

import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope
import routing.Navigator

class DataUsageFlowCollector(
    private val viewModel: DataUsageViewModel,
    private val collector: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        FlowUtils.collectFlow(viewModel.getEvents(), DataUsageEventCollector(collector))
        return Unit
    }
}
