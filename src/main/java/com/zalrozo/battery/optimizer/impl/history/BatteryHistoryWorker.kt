package com.zalrozo.battery.optimizer.impl.history

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import batteryinfo.BatteryInfo
import batterystatus.SystemBatteryInfo
import history.BatteryHistory
import historyfile.FileBatteryHistory
import app.types.PreferenceStore
import storage.JsonPreferences

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BatteryHistoryWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val storage: PreferenceStore,
    private val batteryInfo: BatteryInfo,
    private val batteryHistory: BatteryHistory
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        Log.e("BatteryHistoryWorker", "doWork() called")

        // get the current time in milliseconds
        val currentTimeMillis = System.currentTimeMillis()

        // load the last triggered time from preferences
        val lastTriggered = ((storage as JsonPreferences).loadOrDefault(0L, Long::class.java, "lastTriggered") as Number).toLong()

        // check if the worker has already been triggered this hour
        val currentCalendar = Calendar.getInstance().apply { timeInMillis = currentTimeMillis }
        val lastTriggeredCalendar = Calendar.getInstance().apply { timeInMillis = lastTriggered }
        // The date and the hour of day are compared. A run at 10:15 is skipped only if the last
        // run was at 10:40 on the same day.
        if (lastTriggeredCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
            lastTriggeredCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR) &&
            lastTriggeredCalendar.get(Calendar.HOUR_OF_DAY) == currentCalendar.get(Calendar.HOUR_OF_DAY)) {
            // Worker already triggered this hour, don't do anything
            Log.d("BatteryHistoryWorker", "Worker already triggered this hour, skipping work")
            return Result.success()
        }

        // read the current level from the sticky battery broadcast
        val systemBatteryInfo = batteryInfo as SystemBatteryInfo
        // A null receiver only returns the sticky battery intent and registers nothing. The !!
        // throws if no such intent is available.
        val batteryIntent = systemBatteryInfo.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        // A missing level extra reads as 0.
        val batteryPercentage = batteryIntent.getIntExtra("level", 0)
        val timestamp = Date()

        val history = batteryHistory as FileBatteryHistory
        val file = File(history.context.filesDir, "battery_history.txt")
        // Each record is one CSV line: the timestamp, a comma, then the level. Locale.ENGLISH
        // keeps the digits ASCII on every device locale.
        val record = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(timestamp) + "," + batteryPercentage + "\n"
        val records = ArrayList<String>()
        if (file.exists()) {
            val reader = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192)
            records.addAll(reader.readLines())
            reader.close()
        }
        records.add(record)
        // keep at most 12 records, dropping the oldest
        if (records.size > 12) {
            // Only one entry is removed, so the cap of 12 holds only if the file had at most 12
            // lines before.
            records.removeAt(0)
        }
        // FileWriter truncates the file, so the whole trimmed list replaces its contents.
        val writer: Writer = FileWriter(file)
        writer.write(records.joinToString("\n"))
        writer.close()

        // save this run's time so a second run in the same hour is skipped
        storage.save(currentTimeMillis, "lastTriggered")

        Log.e("BatteryHistoryWorker", "doWork() batteryPercentage: $batteryPercentage")

        return Result.success()
    }
}
