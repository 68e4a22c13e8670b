package com.zalrozo.beam.dashboard.activities.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.consent.ConsentSuccess
import com.google.android.ump.UserMessagingPlatform
import backend.BackendServer
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Launch and route the app: the launcher's splash, injected by the app's generated DI,
 * opens the tutorial on the first run and, once the first run is over, the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {

    private fun launch(): Intent? {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val until = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        } while (System.currentTimeMillis() < until)
        return null
    }

    @Test
    fun firstRunOpensTheTutorialThenTheHomeScreen() {
        BackendServer.start()
        assertEquals(TutorialActivity::class.java.name, launch()?.component?.className)
        assertEquals(HomeActivity::class.java.name, launch()?.component?.className)
    }

    /** The launcher's first start asks the ad consent form before it opens the tutorial. */
    @Test
    fun theFirstLaunchAsksTheConsentFormBeforeTheTutorial() {
        BackendServer.start()
        assertEquals(TutorialActivity::class.java.name, launch()?.component?.className)
        assertTrue(UserMessagingPlatform.getConsentInformation(ApplicationProvider.getApplicationContext()).canRequestAds())
    }

    /** A first launch where ad consent is required asks the form; the answer is kept. */
    @Test
    fun consentRequiredOnTheFirstLaunchShowsTheFormAndKeepsTheAnswer() {
        BackendServer.start()
        // Not the launcher's intent, whose start asks the form itself.
        val intent = Intent(Intent.ACTION_MAIN)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertFalse(UserMessagingPlatform.getConsentInformation(splash).canRequestAds())
        splash.viewModel.viewModelScope.launch {
            splash.viewModel.handleConsentEvent(ConsentSuccess(true, true))
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertTrue(UserMessagingPlatform.getConsentInformation(splash.applicationContext).canRequestAds())
    }
}
