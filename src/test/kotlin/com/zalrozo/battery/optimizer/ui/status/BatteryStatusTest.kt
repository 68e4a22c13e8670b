package com.zalrozo.battery.optimizer.ui.status

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.device.monitor.DeviceStateMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Battery status: once the screen resumes, the view model registers the battery receiver, which
 * turns the battery broadcast (level, temperature, voltage, status) and the battery manager's
 * current into the readings the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryStatusTest {

    @Test
    fun showsTheReadingsOfTheBatteryBroadcast() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1_250_000)
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
        )
        val viewModel = BatteryStatusViewModel(DeviceStateMonitor(context))

        viewModel.onResume(object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        })
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.brightnessFlow.value
        assertEquals(45f, state.percentage)
        assertEquals(31.5f, state.batteryTemperature)
        assertEquals(4100, state.batteryVoltage)
        assertEquals(true, state.isCharging)
        // 1 250 000 µA reads as 1250 mA, positive while charging.
        assertEquals(1250, state.chargingRate)
    }
}
