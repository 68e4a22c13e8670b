package com.zalrozo.battery.optimizer.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText
import testing.texts
import java.util.concurrent.TimeUnit

/**
 * The battery status screen's "Battery life" opens the battery life screen, which shows
 * the estimates the battery receiver computed from the broadcasts the test sends while the status
 * screen listens: the time to charge to 80% from a charging pass, then the battery life from a
 * discharging pass (each from its ninth reading on).
 */
@RunWith(RobolectricTestRunner::class)
class BatteryLifeTest {

    @Test
    fun theStatusScreenOpensTheBatteryLifeEstimates() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A device's screen timeout setting (30 s), which the battery life recommendations read.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 30_000)
        val batteryManager = shadowOf(context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        val activity = Robolectric.buildActivity(BatteryMainActivity::class.java).setup().get()
        idle()
        assertTrue(tapText(activity.window.decorView, "Battery status"))
        idle()

        // Charging at 1250 mA from 45%; then discharging at 500 mA at 40%.
        batteryManager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1_250_000)
        repeat(10) { context.sendBroadcast(battery(45, BatteryManager.BATTERY_STATUS_CHARGING)) }
        idle()
        batteryManager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -500_000)
        repeat(10) { context.sendBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING)) }
        idle()

        assertTrue(tapText(activity.window.decorView, "Battery life"))
        idle()
        val texts = texts(activity.window.decorView)
        val shown = texts.zipWithNext().toMap()
        assertEquals(texts.toString(), "Battery life", texts.first())
        // The power profile's 1000 mAh: (800 - 450) mAh / 1250 mA = 17 min; 400 mAh / 500 mA = 48 min.
        assertEquals(texts.toString(), "17 min", shown["Time to charge to 80%"])
        assertEquals(texts.toString(), "48 min", shown["In use"])
    }

    private fun battery(level: Int, status: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, status)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
