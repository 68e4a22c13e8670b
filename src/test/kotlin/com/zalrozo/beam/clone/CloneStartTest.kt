package com.zalrozo.beam.clone

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalrozo.beam.clone.presentation.activity.BradeVanMainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText

/**
 * The clone module's start: the dashboard's card (deep link bradevan://module/clone) opens the
 * clone module, whose first screen (the root graph's start, the consent screen) says what the
 * module does; its Continue goes on to the type selection.
 */
@RunWith(RobolectricTestRunner::class)
class CloneStartTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the activity that the manifest resolves for [intent], as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent.setClassName(context, name)).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        return activity
    }

    private fun shows(view: View, text: String): Boolean {
        fun find(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::find)
        return when (view) {
            is RootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
            else -> false
        }
    }

    @Test
    fun theCloneCardOpensTheCloneModule() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        assertTrue(activity is BradeVanMainActivity)
        assertTrue(shows(activity.window.decorView, "Clone module"))
        // Continue goes on to the type selection (send or receive).
        assertTrue(tapText(activity.window.decorView, "Continue"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertTrue(shows(activity.window.decorView, "Feature phone clone title"))
    }
}
