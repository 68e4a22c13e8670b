package com.zalrozo.battery.optimizer.ui.usage

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.device.monitor.DeviceStateMonitor
import historyfile.FileBatteryHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Battery usage graph: the view model reads the levels that the history worker recorded in
 * battery_history.txt into one series of (time, level) points, in file order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryUsageGraphTest {

    @Test
    fun readsTheRecordedLevelsIntoOneSeries() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        File(context.filesDir, "battery_history.txt")
            .writeText("2026-01-01 10:00:00,80\n2026-01-01 11:00:00,74\n2026-01-01 12:00:00,69\n")

        val viewModel = BatteryUsageViewModel(DeviceStateMonitor(context), FileBatteryHistory(context))

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        assertEquals(1, viewModel.graphData.size)
        assertEquals(
            listOf(
                format.parse("2026-01-01 10:00:00")!!.time to 80f,
                format.parse("2026-01-01 11:00:00")!!.time to 74f,
                format.parse("2026-01-01 12:00:00")!!.time to 69f,
            ),
            viewModel.graphData[0]
        )
    }
}
