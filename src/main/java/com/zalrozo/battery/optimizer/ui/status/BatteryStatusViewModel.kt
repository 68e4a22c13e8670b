/*
 * Acts as the battery status screen's ViewModel and also as a lifecycle observer. Screen events go
 * through onEvent or handleEvent, and each one launches a StatusEventHandler coroutine in this
 * ViewModel's scope. The screen reads battery state through brightnessFlow and one-shot events
 * through eventFlow. The battery receiver is registered in onResume, and the source is released in
 * onStop.
 */
package com.zalrozo.battery.optimizer.ui.status

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import batteryinfo.BatteryInfo
import batterysource.BatteryInfoImpl
import flow.ReadonlyEventFlow
import flow.ReadonlyStateFlow
import flowfactory.SharedFlows
import javax.inject.Inject
import launcher.CoroutineLauncher
import app.ui.screens.Extensions
import scopes.ViewModelScopes
import statusevents.StatusEventHandler
import statusevents.StatusEvents

class BatteryStatusViewModel @Inject constructor(batteryInfo: BatteryInfoImpl) : ViewModel(), DefaultLifecycleObserver {
    val batteryInfo: BatteryInfo = batteryInfo
    /**
     * Writable side of the event stream; consumers only get the read-only eventFlow wrapper.
     */
    val _eventChannel = SharedFlows.mutableSharedFlow(0, 0, null, 6)
    val eventFlow = ReadonlyEventFlow(_eventChannel)
    val brightnessFlow = ReadonlyStateFlow(batteryInfo.state)

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Returns at once, and the launched StatusEventHandler handles the event asynchronously with
     * this ViewModel and the event.
     */
    fun handleEvent(batteryOptimizerEvents: StatusEvents) {
        CoroutineLauncher.launch(
            ViewModelScopes.viewModelScope(this),
            null,
            null,
            StatusEventHandler(this, batteryOptimizerEvents, null),
            3
        )
    }

    /** The screen's events, as its effects collect them. */
    val eventSource get() = eventFlow

    /** Handles an event of the screen (see [handleEvent]). */
    fun onEvent(event: StatusEvents) = handleEvent(event)

    override fun onResume(owner: LifecycleOwner) {
        Extensions.registerBatteryReceiver(batteryInfo)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        (batteryInfo as BatteryInfoImpl).release()
    }
}
