package com.zalrozo.beam.clone

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.animation2.ContextEventA
import app.navigation.LaunchIntent
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.startResolved
import testing.texts
import testing.idle

/**
 * The old phone's send: from the clone module's start, the type selection's send starts the clone transfer
 * on its source route, the sender connection screen over its view model (the DI's case 57 and
 * the sender repository it is handed): its title, description and activation code.
 */
@RunWith(RobolectricTestRunner::class)
class SenderConnectionStartTest {

    @Test
    fun sendShowsTheSenderConnectionScreen() {
        val main = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        // The type selection's send, on its view model as the app's DI builds it; the screen
        // starts the LaunchIntent's activity.
        val viewModel = ViewModelProvider(main as ComponentActivity)[TypeSelectionViewModel::class.java]
        viewModel.onScreenEvent(ContextEventA(main))
        idle()
        main.startActivity((viewModel.eventFlow.replayCache.single() as LaunchIntent).intent)

        val started = shadowOf(main).nextStartedActivity
        assertEquals(CloneTransferActivity::class.java.name, started.component?.className)
        val transfer = Robolectric.buildActivity(CloneTransferActivity::class.java, started).setup().get()
        idle()
        val view = transfer.window.decorView
        assertTrue(texts(view).toString(), shows(view, "Smart clone"))
        assertTrue(shows(view, "Launch clone on receiver device to scan qr code"))
        assertTrue(shows(view, "Clone activation code sender description"))
    }
}
