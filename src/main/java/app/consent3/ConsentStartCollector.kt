/*
 * Collects the view model's event flow and turns its events into screen changes. A Navigate event
 * moves the host to its destination and then reports ContentSlot.Default through onResult. A
 * CloseEvent finishes the activity, and other events are ignored.
 */
package app.consent3

import android.app.Activity
import app.contract.Destination
import app.flow.FlowUtils
import app.launch.CoroutineLauncher
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.nav.NavigationController
import app.nav.Navigator
import app.ui.screens4.NetworkInformationDestination
import com.zalrozo.network.information.ui.ui.consent.ConsentVM

class ConsentStartCollector(
    private val viewModel: ConsentVM,
    private val host: Navigator,
    private val onResult: (ContentSlot) -> Unit,
    private val activity: Activity
) {
    suspend fun start() {
        FlowUtils.collect(viewModel.eventFlow) { event ->
            when (event) {
                is Navigate -> {
                    // For a NetworkInformationDestination, the current entry is popped first; the
                    // cast requires the host to be a NavigationController.
                    if (event.destination is NetworkInformationDestination) {
                        (host as NavigationController).navHost.popBackStack()
                    }
                    CoroutineLauncher.navigate(
                        host,
                        event.destination as Destination
                    )
                    onResult(ContentSlot.Default)
                }

                is CloseEvent -> {
                    activity.finish()
                }

                else -> {}
            }
        }
    }
}
