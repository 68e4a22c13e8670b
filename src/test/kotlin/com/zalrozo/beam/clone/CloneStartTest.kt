package com.zalrozo.beam.clone

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.zalrozo.beam.clone.presentation.activity.BradeVanMainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.startResolved
import testing.tapText

/**
 * The clone module's start: the dashboard's card (deep link bradevan://module/clone) opens the
 * clone module, whose first screen (the root graph's start, the consent screen) says what the
 * module does; its Continue goes on to the type selection.
 */
@RunWith(RobolectricTestRunner::class)
class CloneStartTest {

    @Test
    fun theCloneCardOpensTheCloneModule() {
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        assertTrue(activity is BradeVanMainActivity)
        assertTrue(shows(activity.window.decorView, "Clone module"))
        // Continue goes on to the type selection (send or receive).
        assertTrue(tapText(activity.window.decorView, "Continue"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertTrue(shows(activity.window.decorView, "Feature phone clone title"))
    }
}
