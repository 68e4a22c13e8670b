package com.zalrozo.battery.optimizer.ui.home

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.MultiTypeWrapper
import app.database.JsonConverterFactory
import app.permission.check.PermissionChecker
import app.role.RoleManagerHelper
import app.role.SmsRoleHandler
import battery.service.BatteryServiceController
import com.squareup.moshi.Moshi
import com.zalrozo.battery.optimizer.ui.history.BatteryService
import crypto.GcmKeyTemplate
import crypto.SivKeyTemplate
import json.JsonEngine
import net.valnelor.OsVersionChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionGate
import storage.EncryptionSchemeModel
import storage.JsonPreferences
import java.util.concurrent.Executors

/**
 * From the battery optimizer's home: its view model schedules the hourly battery
 * history work, and, with the charging notification switched on and push notifications allowed,
 * starts the battery service (a foreground start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryHomeTest {

    @Test
    fun schedulesTheHistoryWorkAndStartsTheBatteryService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // One background thread for WorkManager's database work, so a query waits for the enqueue.
        val worker = Executors.newSingleThreadExecutor()
        // Robolectric keeps WorkManager's instance between tests of one sandbox: start from none.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val moshi = Moshi.Builder().build()
        val preferences = JsonPreferences(
            app,
            EncryptionSchemeModel(SivKeyTemplate.AES256_SIV, GcmKeyTemplate.AES256_GCM),
            JsonConverterFactory(moshi),
            MultiTypeWrapper(JsonEngine(moshi)),
        )
        preferences.save(true, "notify_battery_charging")

        HomeViewModel(
            PermissionGate(PermissionChecker(app, SmsRoleHandler(app, RoleManagerHelper(app)), OsVersionChecker())),
            BatteryServiceController(app as Context, 2),
            preferences,
        )

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("battery_history_work_manager").get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        assertEquals(true, work.single().tags.contains("battery_history_work_manager"))
        val started = shadowOf(app).nextStartedService
        assertEquals(BatteryService::class.java.name, started.component?.className)
    }
}
