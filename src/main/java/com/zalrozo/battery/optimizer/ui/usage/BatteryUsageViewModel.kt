/*
 * Reads battery level history from a text file once, while the ViewModel is being constructed. It
 * turns that history into a single graph series of (epoch milliseconds, level) points and exposes
 * battery state and an event stream as well. The file is read synchronously in init, so
 * construction waits on the disk read. The battery receiver is registered in onStart, and the
 * source is released in onDestroy.
 */
package com.zalrozo.battery.optimizer.ui.usage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import batteryinfo.BatteryInfo
import batterysource.BatteryInfoImpl
import flow.ReadonlyEventFlow
import flow.ReadonlyStateFlow
import flowfactory.SharedFlows
import history.BatteryHistory
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.ui.screens.Extensions

class BatteryUsageViewModel @Inject constructor(
    batteryInfo: BatteryInfoImpl,
    batteryHistory: BatteryHistory
) : ViewModel(), DefaultLifecycleObserver {
    val batteryInfo: BatteryInfo = batteryInfo
    val _eventChannel = SharedFlows.mutableSharedFlow(0, 0, null, 6)
    val eventFlow = ReadonlyEventFlow(_eventChannel)
    val graphData: List<List<Pair<Long, Float>>>

    init {
        val historyList = mutableListOf<Pair<Date, Int>>()
        // A missing file is not an error, and graphData then holds one empty series.
        val file = File(batteryHistory.context.filesDir, "battery_history.txt")
        if (file.exists()) {
            val reader = BufferedReader(FileReader(file))
            try {
            var line = reader.readLine()
            // Each line holds "timestamp,batteryLevel"
            while (line != null) {
                // A line without a comma throws on parts[1], and a bad timestamp or level throws
                // from parse or toInt; either one aborts construction after finally closes the
                // reader.
                val parts = line.split(",")
                val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(parts[0])
                val batteryLevel = parts[1].toInt()
                historyList.add(Pair(timestamp, batteryLevel))
                line = reader.readLine()
            }
            } finally {
                reader.close()
            }
        }
        // Points keep file order, so a line with level 85 becomes (its Date.time, 85.0f).
        graphData = listOf(historyList.map { it.first.time to it.second.toFloat() }.toList())
    }

    val brightnessFlow = ReadonlyStateFlow(batteryInfo.state)

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (batteryInfo as BatteryInfoImpl).release()
    }

    override fun onStart(owner: LifecycleOwner) {
        Extensions.registerBatteryReceiver(batteryInfo)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
