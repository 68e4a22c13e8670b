package com.zalrozo.beam.clone

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.animation2.ContextEventA
import app.di.ActivityComponent
import app.di.ActivityRetainedComponent
import app.home.InjectableActivity
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.navigation.LaunchIntent
import app.transfer6.DataSenderRepository
import com.squareup.moshi.Moshi
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import com.zalrozo.migration.internal.data.model.AppInfo
import com.zalrozo.migration.internal.data.model.DeviceDiskSpace
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.DeviceModel
import com.zalrozo.migration.internal.data.model.DeviceNetworkInterface
import com.zalrozo.migration.internal.data.model.DeviceSoftware
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.shows
import testing.startResolved
import testing.texts
import testing.waitFor

/**
 * The old phone after the connection: on the sender connection screen, the receiver's device
 * information (packet 2, as the receiver answers) reaches the DI's sender repository, and the
 * screen goes on to the sender dashboard (DI case 59), which lists the data types the receiver
 * takes.
 */
@RunWith(RobolectricTestRunner::class)
class SenderDashboardStartTest {

    @Test
    fun theReceiversAnswerOpensTheDashboardWithItsDataTypes() {
        val main = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        val typeSelection = ViewModelProvider(main as ComponentActivity)[TypeSelectionViewModel::class.java]
        typeSelection.onScreenEvent(ContextEventA(main))
        idle()
        main.startActivity((typeSelection.eventFlow.replayCache.single() as LaunchIntent).intent)
        val transfer = Robolectric.buildActivity(CloneTransferActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        assertTrue(shows(transfer.window.decorView, "Smart clone"))

        val component = (transfer as InjectableActivity).generatedComponent() as ActivityComponent
        val sender = ActivityRetainedComponent.getSenderRepositoryProvider(component.activityRetainedComponent).get() as DataSenderRepository
        val receiver = DeviceInformation(
            DeviceModel("Receiver phone", "Pixel", "Pixel", "receiver-1"),
            DeviceSoftware("android", "15"),
            DeviceNetworkInterface(null, null, null, "127.0.0.1", null),
            DeviceDiskSpace(64_000_000_000, 24_000_000_000, 40_000_000_000),
            AppInfo(true, false, false, "1.0", setOf(Capability.CONTACTS, Capability.CALL_LOGS)),
        )
        val json = SupportHolder(Moshi.Builder().build()).toJson2(receiver)
        // Off the main thread: the repository hands the event on to collectors that run there.
        Thread { runBlocking { sender.processReceivedPacket(PacketFrame(2, json.toByteArray())) } }.start()

        val view = transfer.window.decorView
        waitFor { shows(view, "CONTACTS") }
        assertTrue(texts(view).toString(), shows(view, "CALL_LOGS"))
        assertTrue(!shows(view, "SMS") && !shows(view, "Smart clone"))
    }
}
