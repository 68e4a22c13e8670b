package app.ads

import ad.AdNetwork
import ads.consent.ConsentHelper
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.logging.AppLogger
import com.google.android.ump.ConsentForm
import consent.Collected
import consent.ConsentResult
import consent.NotCollected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Consent: the splash asks the ad adapter's consent helper for the form; the
 * user's answer is kept across starts, and the privacy options form can be opened again to change it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentManagerTest {
    private val logger = object : AppLogger {}

    @After
    fun answerAsDefault() {
        ConsentForm.setStandInAnswer(true)
    }

    @Test
    fun consentFormIsAskedKeptAndCanBeChangedInThePrivacyOptions() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val consent: ConsentHelper = ConsentManager(app, logger)
        val results = mutableListOf<ConsentResult>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { consent.getConsentInfo().collect { results += it as ConsentResult } }

        // First start: no answer yet, so no ads; the form is asked for and the user consents.
        assertFalse(consent.canRequestAds())
        consent.showConsentForm(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<ConsentResult>(Collected(AdNetwork.MAX)), results)
        assertTrue(consent.canRequestAds())
        assertTrue(consent.isPrivacyOptionsRequired())

        // Next start: the answer is kept.
        assertTrue(ConsentManager(app, logger).canRequestAds())

        // The privacy options form again: the user withdraws, and ads may no longer be requested.
        ConsentForm.setStandInAnswer(false)
        consent.loadConsentForm(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(consent.canRequestAds())
        assertFalse(ConsentManager(app, logger).canRequestAds())

        // Asked again with the form, the refusal is what comes back.
        consent.showConsentForm(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NotCollected(AdNetwork.MAX), results.last())
        scope.cancel()
    }
}
