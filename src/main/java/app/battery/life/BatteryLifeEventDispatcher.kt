/*
 * Turns one screen action into side effects. Each call launches a coroutine, checks the action's
 * runtime type, and then does one of these: emits a close event, flips an item's checked flag,
 * updates UI state and preferences, or opens a system settings screen. Item actions index into the
 * current state's lists by the action's value, rebuild the tapped item with its flag inverted, and
 * branch on the item type's ordinal. Several branches set the isIntentLaunchedKey saved-state
 * entry after sending the user to settings.
 */
package app.battery.life

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.device.monitor.DeviceStateMonitor
import app.navigation.CloseEvent
import app.viewmodel.openSystemSettings
import battery.service.BatteryServiceController
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.items.RecommendedItem
import settings.items.SwitchItem
import storage.JsonPreferences

class BatteryLifeEventDispatcher(
    private val action: BatteryLifeAction,
    private val viewModel: BatteryLifeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The work runs in viewModelScope, not in the scope passed to invoke, so its lifetime is
        // tied to the view model rather than to the caller.
        viewModel.viewModelScope.launch {
            if (action is NoValue) {
                viewModel.eventFlow.emit(CloseEvent)
            } else if (action is IntValue) {
                val items = viewModel.tipItems
                val index = action.value
                // The index comes straight from the action, so a value outside recommendedItems
                // throws IndexOutOfBoundsException inside this coroutine.
                val item = viewModel.currentState.recommendedItems[action.value]
                // The new flag is the inverse of the one in current state, so tapping an item
                // whose isChecked is false stores true.
                val isChecked = !viewModel.currentState.recommendedItems[action.value].isChecked
                // Only the checked flag changes; every other field is copied from the current item
                // into the replacement at the same index of tipItems.
                items[index] = RecommendedItem(
                    item.title,
                    item.description,
                    item.minutes,
                    item.icon,
                    isChecked,
                    item.itemType,
                )
                val itemType = viewModel.currentState.recommendedItems[action.value].itemType
                val savedStateHandle = viewModel.savedStateHandle
                val batteryInfo = viewModel.batteryInfo
                // Both handled ordinals open system settings and mark the launch; any other
                // ordinal only changes the checked flag.
                when (itemType.ordinal) {
                    0 -> {
                        (batteryInfo as DeviceStateMonitor).context.openSystemSettings()
                        savedStateHandle["isIntentLaunchedKey"] = true
                    }

                    1 -> {
                        val context = (batteryInfo as DeviceStateMonitor).context
                        context.openSystemSettings()
                        savedStateHandle["isIntentLaunchedKey"] = true
                    }
                }
            } else if (action is SwitchItemClick) {
                val items = viewModel.suggestionItems
                val index = action.value
                val item = viewModel.currentState.switchItems[action.value]
                val isChecked = !viewModel.currentState.switchItems[action.value].isChecked
                // This is the same rebuild as for recommended items, but the inverted switch is
                // written into suggestionItems.
                items[index] = SwitchItem(
                    item.title,
                    isChecked,
                    item.itemType,
                )
                // The item is re-read from currentState after the write, and its isChecked, not
                // the value computed above, decides the Bluetooth branch below.
                val switchItem = viewModel.currentState.switchItems[action.value]
                val batteryInfo = viewModel.batteryInfo
                when (switchItem.itemType.ordinal) {
                    0 -> {
                        val context = (batteryInfo as DeviceStateMonitor).context
                        // On API 30 and above the user is sent to the Bluetooth settings screen;
                        // on older releases the adapter is toggled in place.
                        if (Build.VERSION.SDK_INT >= 30) {
                            runCatching {
                                val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
                                // NEW_TASK lets startActivity run from a context that is not an
                                // Activity, and runCatching drops any failure, such as no matching
                                // screen.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        } else {
                            val adapter = BluetoothAdapter.getDefaultAdapter()
                            // No adapter on devices without Bluetooth hardware
                            if (adapter != null) {
                                // The adapter is disabled only when it is on and the item is
                                // checked; in every other case, including an adapter that is on
                                // but unchecked, enable is called.
                                if (adapter.isEnabled && switchItem.isChecked) {
                                    adapter.disable()
                                } else {
                                    adapter.enable()
                                }
                            }
                        }
                    }

                    1 -> {
                        val context = (batteryInfo as DeviceStateMonitor).context
                        runCatching {
                            val intent = Intent("android.settings.BATTERY_SAVER_SETTINGS")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        }
                    }

                    2 -> {
                        val context = (batteryInfo as DeviceStateMonitor).context
                        context.openSystemSettings()
                    }
                }
                // The flag is set for every switch ordinal, including ones with no branch above,
                // unlike the recommended-item path.
                viewModel.savedStateHandle["isIntentLaunchedKey"] = true
            } else if (action is NotifyToggle) {
                val state = viewModel.currentState
                // State is replaced through copy, keeping all other fields, and this happens
                // before the value is saved and the service is toggled.
                viewModel.uiState.value = state.copy(isNotifyEnabled = action.value)
                (viewModel.storage as JsonPreferences).save(action.value, "notify_battery_charging")
                (viewModel.batteryHistory as BatteryServiceController)
                    .setBatteryServiceRunning(action.value)
            } else if (action is BrightnessChange) {
                val state = viewModel.currentState
                viewModel.uiState.value = state.copy(phoneBrightness = action.value)
                // toInt truncates toward zero, so a slider value of 127.9 writes 127.
                val brightness = action.value.toInt()
                val context = (viewModel.batteryInfo as DeviceStateMonitor).context
                // Writing a system setting can throw, for example a SecurityException without
                // write-settings permission. runCatching discards the error, and the UI state set
                // above keeps the new value.
                runCatching {
                    Settings.System.putInt(
                        context.applicationContext.contentResolver,
                        "screen_brightness",
                        brightness,
                    )
                }
            } else if (action is SuggestionItemClick) {
                // Suggestions are not rebuilt or flagged; they only launch a screen, and no
                // isIntentLaunchedKey entry is written.
                val itemType = viewModel.currentState.suggestionItems[action.value].itemType
                val batteryInfo = viewModel.batteryInfo
                when (itemType.ordinal) {
                    1 -> {
                        val context = (batteryInfo as DeviceStateMonitor).context
                        val intent = Intent("android.intent.action.MAIN", null)
                        intent.addCategory("android.intent.category.LAUNCHER")
                        // This is an explicit component in the stock settings package; if it is
                        // absent, runCatching swallows the ActivityNotFoundException.
                        intent.component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.TetherSettings",
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        runCatching { context.startActivity(intent) }
                    }

                    0 -> {
                        val context = (batteryInfo as DeviceStateMonitor).context
                        // Unlike ordinal 1, this launch is not wrapped in runCatching.
                        context.openSystemSettings()
                    }
                }
            }
        }
    }
}
