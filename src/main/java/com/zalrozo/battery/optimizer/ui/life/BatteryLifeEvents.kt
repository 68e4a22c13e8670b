package com.zalrozo.battery.optimizer.ui.life

import androidx.lifecycle.viewModelScope
import app.battery.life.BatteryLifeAction
import app.battery.life.BatteryLifeEventDispatcher
import app.battery.life.NoValue
import app.navigation.CloseEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch

/** Carries out a user action of the battery life screen (BatteryLifeEventDispatcher), in the view model's scope. */
fun BatteryLifeViewModel.onEvent(action: BatteryLifeAction) {
    viewModelScope.launch(block = BatteryLifeEventDispatcher(action, this))
}

/** The screen's back button: the close action. */
fun BatteryLifeViewModel.onBackClick() = onEvent(NoValue.INSTANCE)

/** Follows the view model's events on [navigator]: the close event goes back. */
suspend fun BatteryLifeViewModel.observeNavigation(navigator: DestinationsNavigator) {
    eventFlowCollector.collect { event ->
        if (event is CloseEvent) navigator.navigateUp()
    }
}
