/*
 * Drives the home screen from two directions. On creation it replaces any hourly
 * BatteryHistoryWorker schedule with one aligned to the next full hour. It also restarts the
 * battery service if the charging-notification preference is on and the permission is still
 * granted. Screen actions enter through handleEvent, which passes each SelectionOption to its own
 * handler along with the required permissions and this view model. That handler can report back
 * through emitEvent into a replaying shared flow that the screen collects.
 */
package com.zalrozo.battery.optimizer.ui.home

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zalrozo.battery.optimizer.impl.history.BatteryHistoryWorker
import com.zalrozo.permission.api.model.PermissionType
import battery.service.BatteryServiceController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.options.SelectionOption
import permissionimpl.PermissionGateImpl
import permission.PermissionGate
import app.types.PreferenceStore
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HomeViewModel(
    permissionManager: PermissionGateImpl,
    batteryHistory: BatteryServiceController,
    storage: PreferenceStore,
) : ViewModel(), DefaultLifecycleObserver {

    private val permissionManager: PermissionGate = permissionManager

    /**
     * With replay = 1, a collector that subscribes after an emission, such as a recreated screen,
     * still receives the most recent option.
     */
    private val eventFlow = MutableSharedFlow<SelectionOption>(replay = 1)
    val eventFlowCollector = eventFlow.asSharedFlow()

    init {
        val dailyTask = getPeriodicWorkRequest()
        // REPLACE means every creation of this view model cancels the queued work and enqueues it
        // again with a freshly computed delay.
        WorkManager.getInstance(batteryHistory.context).enqueueUniquePeriodicWork(
            WORK_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            dailyTask
        )

        // Only an explicit stored true counts; a missing key or null leaves the service alone.
        if (storage.load(Boolean::class.java, IS_CHARGING_NOTIFY_KEY) == true) {
            if (permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)) {
                batteryHistory.setBatteryServiceRunning(true)
            } else {
                // The preference is cleared when the permission has been revoked, so the stored
                // state no longer claims notifications are on.
                storage.save(false, IS_CHARGING_NOTIFY_KEY)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun handleEvent(event: SelectionOption) {
        // The handler receives this view model so it can call emitEvent from inside this
        // coroutine.
        viewModelScope.launch {
            event.selectionEventHandler(
                requiredPermissions,
                permissionManager,
                this@HomeViewModel
            )
        }
    }

    /** Sends [option] to the screen. */
    internal suspend fun emitEvent(option: SelectionOption) {
        eventFlow.emit(option)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * Computes the delay until the next full hour. At 14:37:20.500, nextHour becomes 15:00:00.000,
     * giving a delay of 1,359,500 ms. At 23:10 it becomes 00:00 on the following day. The work
     * then repeats every hour from that point.
     */
    private fun getPeriodicWorkRequest(): PeriodicWorkRequest {
        val repeatInterval = 1L
        val calendar = Calendar.getInstance()
        val nextHour = Calendar.getInstance()
        nextHour.set(Calendar.MINUTE, 0)
        nextHour.set(Calendar.SECOND, 0)
        nextHour.set(Calendar.MILLISECOND, 0)

        // Check if it's 11 PM, and if it is, add one day to run the scheduler at 12:00 AM
        if (calendar.get(Calendar.HOUR_OF_DAY) == 23) {
            nextHour.set(Calendar.HOUR_OF_DAY, 0)
            nextHour.add(Calendar.DAY_OF_MONTH, 1)
        } else {
            nextHour.add(Calendar.HOUR_OF_DAY, 1)
        }

        val delay = nextHour.timeInMillis - calendar.timeInMillis
        return PeriodicWorkRequestBuilder<BatteryHistoryWorker>(
            repeatInterval,
            TimeUnit.HOURS,
        )
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(WORK_TAG)
            .build()
    }

    companion object {
        private const val WORK_TAG = "battery_history_work_manager"
        private const val IS_CHARGING_NOTIFY_KEY = "notify_battery_charging"

        /**
         * Passed to every selection handler from handleEvent.
         */
        val requiredPermissions = arrayOf(
            PermissionType.SETTINGS,
            PermissionType.PUSH_NOTIFICATIONS,
            PermissionType.BLUETOOTH_CONNECT
        )
    }
}
