package com.zalrozo.beam.dashboard.activities.tutorial

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText

/** The tutorial, which the splash opens on the first run, ends in the home screen. */
@RunWith(RobolectricTestRunner::class)
class TutorialSkipTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun skippingTheTutorialOpensTheHomeScreen() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tapText(tutorial.window.decorView, app.getString(R.string.tutorial_skip)))
        assertEquals(HomeActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component?.className)
        assertTrue(tutorial.isFinishing)
    }
}
