package com.zalrozo.battery.optimizer.ui.history

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The service as Android starts it in the app: the battery service gets its collaborators
 * from the app's service component and, with notifications allowed, shows its ongoing battery
 * notification (id 120) in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class BatteryServiceStartTest {

    @Test
    fun theStartedServiceShowsTheBatteryNotificationInTheForeground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildService(BatteryService::class.java).create().startCommand(0, 1)
        val service = shadowOf(controller.get())

        assertEquals(120, service.lastForegroundNotificationId)
        assertEquals(app.getString(com.brabedor.datatransferapp.filesharing.R.string.battery_info), shadowOf(service.lastForegroundNotification).contentTitle)
        controller.destroy()
    }
}
