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
import settings.items.SuggestionItem
import view.ViewFinder

/**
 * Holds the battery-life screen state: tips, predictions, fixed suggestions, notify flag and
 * brightness.
 */
class BatteryLifeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val stringResource: SupportHolder,
    private val storage: PreferenceStore,
    batteryInfo: BatteryInfoImpl,
    batteryHistory: BatteryServiceController
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val IS_INTENT_LAUNCHED_KEY = "isIntentLaunchedKey"
        /**
         * This must equal the key in HomeViewModel, because both read and write the same
         * charging-notification preference.
         */
        private const val IS_CHARGING_NOTIFY_KEY = "notify_battery_charging"
    }

    private val batteryInfo: BatteryInfo = batteryInfo
    private val batteryHistory: Startable = batteryHistory

    private val eventFlow = MutableSharedFlow<Any>(replay = 0)
    val eventFlowCollector = eventFlow.asSharedFlow()

    private val suggestionItems = mutableStateListOf<SuggestionItem>()
    private val tipItems = mutableStateListOf<SuggestionItem>()

    /**
     * The state keeps references to tipItems and suggestionItems, so changing those lists updates
     * the screen without replacing uiState.
     */
    private val uiState = mutableStateOf(
        BatteryLifeUiState(
            tipItems,
            mutableStateListOf(),
            suggestionItems,
            false,
            0f,
            ViewFinder.INITIAL
        )
    )

    val asState: BatteryLifeUiState get() = uiState.value

    init {
        // On a first launch the saved state has no entry, so null is treated as false.
        var isIntentLaunched: Boolean? = savedStateHandle[IS_INTENT_LAUNCHED_KEY]
        if (isIntentLaunched == null) {
            isIntentLaunched = false
        }

        tipItems.addAll(getTips(stringResource, batteryInfo))
        suggestionItems.addAll(getBatteryPredictionItems(stringResource, batteryInfo))
        // These two fixed suggestions are added only here. The lifecycle refresh does not rebuild
        // them.
        uiState.value.suggestions.addAll(
            mutableListOf<SuggestionItem>().apply {
                add(
                    SuggestionItem(
                        title = stringResource.getString(R.string.turn_off_hotspot),
                        icon = R.drawable.ic_suggestion,
                        iconPassThrough = R.drawable.ic_right_arrow,
                        actionMode = ChargeMode.HOTSPOT
                    )
                )
                add(
                    SuggestionItem(
                        title = stringResource.getString(R.string.always_on_description),
                        icon = R.drawable.ic_suggestion,
                        iconPassThrough = R.drawable.ic_right_arrow,
                        actionMode = ChargeMode.ALWAYS_ON
                    )
                )
            }.toList()
        )

        // Falls back to false when the preference has never been saved.
        uiState.value.isNotifyEnabled =
            storage.loadOrDefault(false, Boolean::class.java, IS_CHARGING_NOTIFY_KEY)
        uiState.value.phoneBrightness = batteryInfo.getScreenBrightness()
        viewModelScope.launch(block = BatteryLifeStartLambda(this@BatteryLifeViewModel, null))
    }

    /**
     * Each lists is cleared before it is refilled, so repeated lifecycle callbacks never duplicate
     * items. The refill uses current battery readings.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        suggestionItems.clear()
        suggestionItems.addAll(getBatteryPredictionItems(stringResource, batteryInfo))
        tipItems.clear()
        tipItems.addAll(getTips(stringResource, batteryInfo))
    }

    /**
     * The constructor receives a BatteryInfoImpl, so this cast always succeeds. Any job that was
     * never started is null and is skipped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Stop the battery info collectors
        val info = batteryInfo as BatteryInfoImpl
        info.collectJob?.cancel()
        info.refreshJob?.cancel()
        info.pollingJob?.cancel()
    }
}
