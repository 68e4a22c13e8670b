package com.zalrozo.beam.dashboard.ui.setting

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.home.model.FaqItem
import app.home.model.FeedbackItem
import app.home.model.BookmarkRepository
import app.home.model.PrivacyItem
import app.home.model.PushNotificationItem
import app.home.model.QuickAction
import app.home.model.RateUs
import app.home.model.TermsAndConditions
import app.json.SupportHolder
import app.layout.SettingsItemsSource
import com.brabedor.datatransferapp.filesharing.R
import net.valnelor.OsVersionChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings list: quick action, push notifications (Android 13 and later), feedback,
 * privacy, terms, FAQ and rate us, in that order, titled from the app's strings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsListTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun settingsRows(): List<Any> {
        val viewModel = SettingsViewModel(SettingsItemsSource(SupportHolder(app, 0), OsVersionChecker()))
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState
    }

    @Test
    fun listsTheSettingsInOrder() {
        val rows = settingsRows()
        assertEquals(
            listOf(
                QuickAction::class, PushNotificationItem::class, FeedbackItem::class, PrivacyItem::class,
                TermsAndConditions::class, FaqItem::class, RateUs::class,
            ),
            rows.map { it::class },
        )
        assertEquals(
            listOf(
                R.string.quick_action, R.string.push_notifications, R.string.feedback, R.string.privacy_policy,
                R.string.terms_and_conditions, R.string.faq, R.string.rate_us,
            ).map { app.getString(it) },
            rows.map { (it as BookmarkRepository).title },
        )
    }
}
