/*
 * Holds the Compose state for the battery-life screen: tips, prediction switches, fixed
 * suggestions, the notify flag and the screen brightness. uiState wraps the same list instances
 * held in tipItems and suggestionItems, so clearing and refilling those lists changes the screen
 * state without replacing uiState.value. Init fills the lists, reads the stored flag and
 * brightness, and launches BatteryLifeStartLambda in viewModelScope. onResume recomputes tips and
 * predictions. onDestroy cancels the battery-info jobs directly on the implementation.
 */
package com.zalrozo.battery.optimizer.ui.life

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabedor.datatransferapp.filesharing.R
import battery.service.BatteryServiceController
import history.Startable
import info.BatteryInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import lifeitems.getBatteryPredictionItems
import lifeitems.getTips
import app.battery.life.BatteryLifeStartLambda
import app.battery.life.BatteryLifeUiState
import monitor.BatteryInfoImpl
import app.types.PreferenceStore
import app.json.SupportHolder
import settings.items.ChargeMode
import settings.items.RecommendedItem
import settings.items.SuggestionItem
import settings.items.SwitchItem
import app.device.monitor.ViewFinder

class BatteryLifeViewModel(
    val savedStateHandle: SavedStateHandle,
    val stringResource: SupportHolder,
    val storage: PreferenceStore,
    batteryInfo: BatteryInfoImpl,
    batteryHistory: BatteryServiceController
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val IS_INTENT_LAUNCHED_KEY = "isIntentLaunchedKey"
        private const val IS_CHARGING_NOTIFY_KEY = "notify_battery_charging"
    }

    /**
     * Both are stored as interface types. The cast back to BatteryInfoImpl in onDestroy holds
     * because the constructor only accepts that class.
     */
    val batteryInfo: BatteryInfo = batteryInfo
    val batteryHistory: Startable = batteryHistory

    /**
     * With replay = 0, an emission made while no collector is active is dropped.
     */
    val eventFlow = MutableSharedFlow<Any>(replay = 0)
    val eventFlowCollector = eventFlow.asSharedFlow()

    /**
     * These instances are also referenced by uiState, so mutating them is how the screen lists
     * change.
     */
    val suggestionItems = mutableStateListOf<SwitchItem>()
    val tipItems = mutableStateListOf<RecommendedItem>()

    val uiState = mutableStateOf(
        BatteryLifeUiState(
            tipItems,
            mutableStateListOf(),
            suggestionItems,
            false,
            0f,
            ViewFinder.Default
        )
    )

    val currentState: BatteryLifeUiState get() = uiState.value

    init {
        var isIntentLaunched: Boolean? = savedStateHandle[IS_INTENT_LAUNCHED_KEY]
        if (isIntentLaunched == null) {
            isIntentLaunched = false
        }

        tipItems.addAll(getTips(stringResource, batteryInfo))
        suggestionItems.addAll(getBatteryPredictionItems(stringResource, batteryInfo))
        (uiState.value.suggestionItems as MutableList<SuggestionItem>).addAll(
            mutableListOf<SuggestionItem>().apply {
                // Hotspot and always-on suggestions are added once here. Unlike the other two
                // lists, onResume does not rebuild this one.
                add(
                    SuggestionItem(
                        description = stringResource.getString(R.string.turn_off_hotspot),
                        iconStart = R.drawable.ic_suggestion,
                        iconEnd = R.drawable.ic_right_arrow,
                        itemType = ChargeMode.HOTSPOT
                    )
                )
                add(
                    SuggestionItem(
                        description = stringResource.getString(R.string.always_on_description),
                        iconStart = R.drawable.ic_suggestion,
                        iconEnd = R.drawable.ic_right_arrow,
                        itemType = ChargeMode.ALWAYS_ON
                    )
                )
            }.toList()
        )

        // This reads the same key HomeViewModel checks and defaults to false when the key is
        // absent. The !! throws if loadOrDefault still returns null.
        uiState.value.isNotifyEnabled =
            storage.loadOrDefault(false, Boolean::class.java, IS_CHARGING_NOTIFY_KEY)!!
        // The brightness is read once at creation and is not refreshed in onResume.
        uiState.value.phoneBrightness = batteryInfo.getScreenBrightness().toFloat()
        // The lambda receives this view model and runs until viewModelScope is cancelled.
        viewModelScope.launch(block = BatteryLifeStartLambda(this@BatteryLifeViewModel))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Each list is cleared before it is refilled, so resuming replaces items instead of
        // appending duplicates. The values are recomputed against the current battery info.
        suggestionItems.clear()
        suggestionItems.addAll(getBatteryPredictionItems(stringResource, batteryInfo))
        tipItems.clear()
        tipItems.addAll(getTips(stringResource, batteryInfo))
    }

    /**
     * This is called as a lifecycle observer when the owner is destroyed, not when the view model
     * is cleared. The safe calls skip any job that was never started.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Stop the battery info collectors
        val info = batteryInfo as BatteryInfoImpl
        info.pendingJob?.cancel()
        info.batteryJob?.cancel()
        info.settingsJob?.cancel()
    }
}
