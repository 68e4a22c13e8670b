/*
 * Hands each event from the view model's events flow, through FlowUtils.collectFlow, to one
 * ActivityEventCollector built for the given activity and navigator.
 */
package app.navigation8

import android.app.Activity
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import flowutils.FlowUtils
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator

class NetworkInfoFlowCollector(
    private val viewModel: NetworkInformationVM,
    private val navigator: Navigator,
    private val activity: Activity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = ActivityEventCollector(activity, navigator)
        FlowUtils.collectFlow(viewModel.events, collector::invoke)
    }
}
