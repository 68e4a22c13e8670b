package com.zalrozo.battery.optimizer.impl.history

import testing.directWorkerParameters
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import app.core.MultiTypeWrapper
import app.database.JsonConverterFactory
import batterystatus.SystemBatteryInfo
import com.squareup.moshi.Moshi
import crypto.GcmKeyTemplate
import crypto.SivKeyTemplate
import historyfile.FileBatteryHistory
import json.JsonEngine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.EncryptionSchemeModel
import storage.JsonPreferences
import java.io.File

/**
 * Battery history recording: the worker reads the battery level from the sticky battery broadcast
 * and appends it to battery_history.txt, keeping the last 12 readings; the time of the last run
 * comes from the app's JSON preferences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryHistoryWorkerTest {

    @Test
    fun recordsTheBatteryLevelAndKeepsTwelveReadings() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val moshi = Moshi.Builder().build()
        val preferences = JsonPreferences(
            context,
            EncryptionSchemeModel(SivKeyTemplate.AES256_SIV, GcmKeyTemplate.AES256_GCM),
            JsonConverterFactory(moshi),
            MultiTypeWrapper(JsonEngine(moshi)),
        )
        // The last run was two hours ago, so this hour has not been recorded yet.
        preferences.save(System.currentTimeMillis() - 2 * 3600 * 1000L, "lastTriggered")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57))
        val file = File(context.filesDir, "battery_history.txt")
        file.writeText((1..12).joinToString("\n") { "2026-01-01 %02d:00:00,%d".format(it, 40 + it) })

        val worker = BatteryHistoryWorker(
            context, directWorkerParameters(), preferences, SystemBatteryInfo(context), FileBatteryHistory(context)
        )

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        val lines = file.readText().lines().filter { it.isNotBlank() }
        assertEquals(12, lines.size)
        assertEquals("2026-01-01 02:00:00,42", lines.first())
        assertEquals(true, lines.last().endsWith(",57"))

        // The last run a day ago at this hour: this hour of today is recorded too.
        preferences.save(System.currentTimeMillis() - 24 * 3600 * 1000L, "lastTriggered")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 58))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(true, file.readText().lines().last { it.isNotBlank() }.endsWith(",58"))

        // That run saved its time, so another run in the same hour records nothing.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 59))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(true, file.readText().lines().last { it.isNotBlank() }.endsWith(",58"))
    }

}
