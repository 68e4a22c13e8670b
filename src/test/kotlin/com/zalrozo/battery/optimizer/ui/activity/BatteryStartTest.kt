package com.zalrozo.battery.optimizer.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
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
 * The battery optimizer: nothing in the app starts BatteryMainActivity, so it
 * is started by its name as the manifest registers it; its nav host opens on the home screen,
 * whose "Battery status" opens the status screen with the readings of the device's battery, and
 * that screen's "Battery usage" the usage screen.
 */
@RunWith(RobolectricTestRunner::class)
class BatteryStartTest {

    @Test
    fun theHomeScreenOpensTheBatteryStatusThenItsUsage() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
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
        val intent = Intent().setClassName(context, BatteryMainActivity::class.java.name)
        val resolved = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(BatteryMainActivity::class.java.name, resolved.name)
        assertTrue(resolved.exported)

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved.name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val home = texts(activity.window.decorView)
        assertEquals(home.toString(), listOf("Battery status"), home)

        assertTrue(tapText(activity.window.decorView, "Battery status"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val status = texts(activity.window.decorView)
        assertEquals(
            status.toString(),
            listOf("Battery status", "Level", "45%", "Temperature", "31.5 °C", "Voltage", "4100 mV", "Charging", "Yes", "Charging rate", "1250 mA", "Battery life", "Battery usage"),
            status,
        )

        // The status screen's "Battery usage" goes through its view model's events to the usage
        // screen (no history recorded yet: its title alone).
        assertTrue(tapText(activity.window.decorView, "Battery usage"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Battery usage"), texts(activity.window.decorView))
    }
}
