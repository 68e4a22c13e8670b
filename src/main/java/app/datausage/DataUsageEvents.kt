package app.datausage

import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import kotlinx.coroutines.coroutineScope

/** An action of the data usage screen, which its view model runs. */
sealed interface DataUsageEvent {
    suspend fun takeAction(viewModel: DataUsageViewModel) = coroutineScope {
        DataUsageEventProcessor(this@DataUsageEvent, viewModel).invoke(this)
    }
}

/** Sort the apps by their use (time in the foreground). */
data object PermissionSettingsEvent : DataUsageEvent

/** Sort the apps by the size of their traffic. */
data object ContentSlot : DataUsageEvent

/** Back: leaves the screen, after an interstitial where one is ready. */
data object PopupScreenProvider : DataUsageEvent
