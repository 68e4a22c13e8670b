package com.zalrozo.beam.dashboard.activities.home

import analytics.EventLogger
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.model.AppConfig
import app.core.model.ApplicationInfo2
import app.core.model.ContentSlot
import app.core.model.DeviceType
import app.core.model.NetworkConfiguration
import app.core.model.WebLinks
import app.dialogs2.SwitchLambda
import app.home.FirstTimeUsageStore
import app.locale.AppLocale
import app.messaging.TopicManager
import app.permission.check.PermissionChecker
import app.role.RoleManagerHelper
import app.role.SmsRoleHandler
import app.transfer4.AlbumLoader
import app.types.PreferenceStore
import app.types.TypeProvider
import com.google.firebase.messaging.FirebaseMessaging
import net.valnelor.OsVersionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionGate
import java.util.Locale

/**
 * The FCM topic per device language: home subscribes the device to its language's topic and
 * keeps it as the subscribed topic; after a language change it leaves the old topic for the new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageTopicTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val defaultLocale = Locale.getDefault()

    /** The app's preferences as a plain in-memory map (the encrypted JSON store is not in the build yet). */
    private class MemoryPreferences : PreferenceStore {
        val values = mutableMapOf<String, Any?>()

        override fun <T : Any> save(data: T, key: String) {
            values[key] = data
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> loadOrDefault(defaultValue: T?, classType: Class<out T>, key: String): T? =
            (values[key] as T?) ?: defaultValue

        override fun <T : Any> saveWithToken(key: String, data: T?, typeToken: TypeProvider) {
            values[key] = data
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> loadWithToken(key: String, typeToken: TypeProvider): T? = values[key] as T?

        override fun remove(key: String) {
            values.remove(key)
        }
    }

    private val events = mutableListOf<String>()
    private val eventLogger = object : EventLogger {
        override fun logEvent(name: String, params: Map<String, Any?>) {
            events += name
        }

        override fun logScreen(screenName: String) {}
    }

    private fun openHome(preferences: PreferenceStore): HomeViewModel {
        val viewModel = HomeViewModel(
            preferences,
            AlbumLoader(app),
            PermissionGate(PermissionChecker(app, SmsRoleHandler(app, RoleManagerHelper(app)), OsVersionChecker())),
            TopicManager(FirebaseMessaging.getInstance()),
            FirstTimeUsageStore(preferences),
            AppConfig(
                ApplicationInfo2("Data Transfer"), ContentSlot(), AppLocale { Locale.getDefault() }, WebLinks(),
                DeviceType.MOBILE, NetworkConfiguration(AppLocale { "" }, SwitchLambda { "" }),
            ),
            eventLogger,
        )
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun subscribesTheLanguageTopicAndMovesItWhenTheLanguageChanges() {
        val preferences = MemoryPreferences()
        // The messaging stand-in outlives a test in Robolectric's sandbox: start with no topics.
        FirebaseMessaging.getInstance().subscribedTopics.forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
        Locale.setDefault(Locale.FRENCH)
        openHome(preferences)
        assertEquals(setOf("french"), FirebaseMessaging.getInstance().subscribedTopics)
        assertEquals("french", preferences.values["subscribed_topic"])

        Locale.setDefault(Locale.GERMAN)
        openHome(preferences)
        assertEquals(setOf("german"), FirebaseMessaging.getInstance().subscribedTopics)
        assertEquals("german", preferences.values["subscribed_topic"])
    }
}
