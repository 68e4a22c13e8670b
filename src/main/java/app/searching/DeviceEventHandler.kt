/*
 * Turns a UI event into navigation: Navigate goes to its destination, CloseEvent navigates back,
 * and any other event does nothing.
 */
package app.searching

import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation3.SenderTransferScreen
import common.CoroutineLauncher
import routing.NavigationController
import routing.Navigator

internal class DeviceEventHandler(
    var event: UiEvent,
    val navigator: Navigator,
) {
    fun handle() {
        // Copying the mutable event into a local lets the when branches smart-cast it.
        val e = event
        when (e) {
            is Navigate -> {
                val destination = e.destination as Destination

                // Only for the sender transfer route is the current back-stack entry popped before
                // navigating. Other routes navigate on top of the current entry.
                when (destination.getRoute()) {
                    SenderTransferScreen.ROUTE ->
                        (navigator as NavigationController).controller.popBackStack()
                }

                CoroutineLauncher.navigate(navigator, destination)
            }

            is CloseEvent -> {
                (navigator as NavigationController).navigateBack()
            }
        }
    }
}
