/*
 * Turns the receiver view model's one-off events into navigation, closing or intent launches on
 * the screen that hosts it.
 */
package app.receiver.ui

import android.app.Activity
import androidx.navigation.NavController as x_2
import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.Navigate
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import flows.collectEach
import app.routing.navigateTo

internal class ConnectionStateCollector(
    private val model: ReceiverConnectionViewModel,
    private val navController: x_2,
    private val activity: Activity,
) {
    /**
     * Handles each event in turn; events other than Navigate, CloseEvent and LaunchIntent are
     * ignored.
     */
    suspend fun collect() {
        model.events.collectEach { event ->
            when (event) {
                is Navigate -> navController.navigateTo(event.destination as Destination)
                is CloseEvent -> activity.finish()
                is LaunchIntent -> activity.startActivity(event.intent)
                else -> {}
            }
        }
    }
}
