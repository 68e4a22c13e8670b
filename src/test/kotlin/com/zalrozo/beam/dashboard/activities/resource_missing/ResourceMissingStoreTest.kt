package com.zalrozo.beam.dashboard.activities.resource_missing

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText

/** Job 3: the "resources missing" screen's button opens the app's page in the store. */
@RunWith(RobolectricTestRunner::class)
class ResourceMissingStoreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theButtonOpensTheAppsStorePage() {
        val screen = Robolectric.buildActivity(ResourceMissingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tapText(screen.window.decorView, app.getString(R.string.open_store).uppercase()))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${app.packageName}", opened.dataString)
    }
}
