package com.zalrozo.beam.dashboard.ui.pushnotification

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.core.model.AppConfig
import app.core.model.ApplicationInfo2
import app.core.model.ContentSlot
import app.core.model.DeviceType
import app.core.model.NetworkConfiguration
import app.core.model.WebLinks
import app.dialogs2.SwitchLambda
import app.locale.AppLocale
import app.permission.check.PermissionChecker
import app.role.RoleManagerHelper
import app.role.SmsRoleHandler
import net.valnelor.OsVersionChecker
import notificationui.PushNotificationAction
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionGate
import java.util.Locale

/**
 * The push-notification permission screen: with POST_NOTIFICATIONS denied the switch is off
 * and the permission sheet opens; once the user grants it and comes back, the switch shows on and
 * the sheet stays closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationPermissionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun viewModel(savedState: SavedStateHandle) = PushNotificationViewModel(
        PermissionGate(PermissionChecker(app, SmsRoleHandler(app, RoleManagerHelper(app)), OsVersionChecker())),
        AppConfig(
            ApplicationInfo2("Data Transfer"), ContentSlot(), AppLocale { Locale.getDefault() }, WebLinks(),
            DeviceType.MOBILE, NetworkConfiguration(AppLocale { "" }, SwitchLambda { "" }),
        ),
        savedState,
        OsVersionChecker(),
    )

    @Test
    fun deniedPermissionOpensTheSheetAndAGrantTurnsTheSwitchOn() {
        val denied = viewModel(SavedStateHandle())
        assertFalse(denied.asState().value.checked)
        denied.emitEvent(PushNotificationAction.Idle(hasPermission = false))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the permission sheet opens", denied.asState().value.doneButtonEnabled)

        // The screen sent the user to the system's permission page and is shown again after it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val savedState = SavedStateHandle(mapOf("isIntentLaunchedKey" to true))
        val back = viewModel(savedState)
        assertTrue("the switch shows the grant", back.asState().value.checked)
        back.onResume(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(back.asState().value.doneButtonEnabled)
        assertFalse(back.isIntentLaunched)
        assertFalse(savedState.get<Boolean>("isIntentLaunchedKey")!!)
    }
}
