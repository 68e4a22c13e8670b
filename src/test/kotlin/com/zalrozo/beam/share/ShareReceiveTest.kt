package com.zalrozo.beam.share

import android.content.Intent
import android.net.Uri
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.shows
import testing.startResolved
import testing.tapText
import testing.waitFor
import transfer.TransferRouteName

/**
 * Receive on the share home opens the share transfer on the network choice, as the receiver; its
 * Wi-Fi choice goes on to wait for the sender.
 */
@RunWith(RobolectricTestRunner::class)
class ShareReceiveTest {

    @Test
    fun receiveOpensTheNetworkChoiceThenWaitsForTheSender() {
        val home = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(tapText(home.window.decorView, "Continue"))
        idle()
        assertTrue(tapText(home.window.decorView, "Receive"))
        idle()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ShareTransferActivity::class.java.name, next.component!!.className)
        assertEquals(TransferRouteName.CHOOSE_NETWORK, next.getSerializableExtra("transfer_start_route_name"))
        assertFalse(next.getBooleanExtra("is_sender_key", true))
        val transfer = Robolectric.buildActivity(ShareTransferActivity::class.java, next).setup().get()
        waitFor { shows(transfer.window.decorView, "Choose protocol local wifi message") }

        assertTrue(tapText(transfer.window.decorView, "Wifi"))
        waitFor { shows(transfer.window.decorView, "Please wait") }
    }
}
