package app.options

import androidx.lifecycle.viewModelScope
import app.dashboard.api.BatteryStatusDestination
import app.navigation.Navigate
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel
import kotlinx.coroutines.launch

/**
 * Parameterless actions on [HomeViewModel], selected by [type].
 */
internal class HomeActionLambda(
    private val viewModel: HomeViewModel,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        // Only 0 closes; every other value navigates.
        when (type) {
            0 -> {
                /** Handle as a close event. */
                viewModel.onEvent(PopupScreenProvider.Close)
            }
            else -> {
                /** Navigate to the battery status screen. */
                viewModel.viewModelScope.launch {
                    // emit suspends, so it runs in viewModelScope while invoke returns at once.
                    viewModel.eventFlow.emit(
                        Navigate(
                            BatteryStatusDestination
                        )
                    )
                }
            }
        }
    }
}
