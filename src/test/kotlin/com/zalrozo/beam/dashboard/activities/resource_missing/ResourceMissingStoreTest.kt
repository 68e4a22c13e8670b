package com.zalrozo.beam.dashboard.activities.resource_missing

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import testing.tapText
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * When the splash can't find one of its resources (an install without its resource
 * splits), it opens the "resources missing" screen, whose button opens the app's page in the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ResourceMissingStoreTest.WithoutAppName::class])
class ResourceMissingStoreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The device's resources, less the app's name, which the splash shows. */
    @Implements(Resources::class)
    class WithoutAppName : ShadowResources() {
        @RealObject
        lateinit var resources: Resources

        @Implementation
        protected fun getText(id: Int): CharSequence {
            if (id == R.string.app_name) throw Resources.NotFoundException("String resource ID #0x" + Integer.toHexString(id))
            return reflector(Original::class.java, resources).getText(id)
        }

        @ForType(Resources::class)
        interface Original {
            @Direct
            fun getText(id: Int): CharSequence
        }
    }

    @Test
    fun theSplashFallsBackToTheScreenWhoseButtonOpensTheAppsStorePage() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        val fallback = started.single { it.component?.className == ResourceMissingActivity::class.java.name }
        assertTrue(splash.isFinishing)

        // The screen's animation loops forever: its frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val screen = Robolectric.buildActivity(ResourceMissingActivity::class.java, fallback).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertTrue(tapText(screen.window.decorView, app.getString(R.string.open_store).uppercase()))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${app.packageName}", opened.dataString)
    }
}
