/*
 * Holds the add-device screen state and turns UI actions into state changes or effects. State
 * starts as an AddDeviceState with an empty string, LoadStatus.EMPTY, false and no items. A
 * ScanAction moves it to LOADING unless a device is already selected. A DeviceSelectedAction is
 * passed on as an effect carrying this view model and the chosen device.
 */
package com.zalrozo.backup.restore.ui.ui.add_device

import actions.DeviceSelectAction
import adddevice.AddDeviceAction
import adddevice.AddDeviceState
import adddevice.DeviceSelectedAction
import adddevice.LoadStatus
import adddevice.ScanAction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import base.BaseStateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.NavArgsFactory
import javax.inject.Inject

@HiltViewModel
class AddDeviceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseStateViewModel(), DefaultLifecycleObserver {

    private val initialState = AddDeviceState("", LoadStatus.EMPTY, false, emptyList())

    /**
     * Read from the navigation arguments in savedStateHandle once, when the view model is built.
     */
    val devices = NavArgsFactory.argsFrom(savedStateHandle).args.devices

    override fun getState(): Any = initialState

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    fun handleUiAction(uiAction: AddDeviceAction) {
        when (uiAction) {
            is ScanAction -> {
                // The cast throws ClassCastException if the held state is not an AddDeviceState.
                val value = stateHolder().state.value as AddDeviceState
                // Once a device is selected, further scans are ignored and the load status stays
                // as it is.
                if (value.selectedDevice != null) {
                    return
                }
                updateState { value.copy(loadStatus = LoadStatus.LOADING) }
            }

            is DeviceSelectedAction -> sendEffect(
                DeviceSelectAction(
                    viewModel = this,
                    device = uiAction.device
                )
            )
        }
    }
}
