package com.zalrozo.beam.clone.presentation.typeselection

import android.os.Looper
import app.contract.Destination
import androidx.lifecycle.ViewModelProvider
import app.animation2.ContextEventA
import app.animation2.ContextEventB
import app.install.TransferRoute
import app.navigation.LaunchIntent
import app.navigation.Navigate
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.beam.share.presentation.activity.BeamMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The clone's type selection (the role): send opens the clone transfer as the old phone
 * (its source route); receive, without the hotspot UI, goes where the network check sends it.
 */
@RunWith(RobolectricTestRunner::class)
class TypeSelectionChoiceTest {

    @Test
    fun sendOpensTheTransferAsTheOldPhoneAndReceiveGoesToTheNetworkCheck() {
        val activity = Robolectric.buildActivity(BeamMainActivity::class.java).setup().get()
        // The view model as the app's DI builds it.
        val viewModel = ViewModelProvider(activity)[TypeSelectionViewModel::class.java]

        viewModel.onScreenEvent(ContextEventA(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val send = viewModel.eventFlow.replayCache.single() as LaunchIntent
        assertEquals(CloneTransferActivity::class.java.name, send.intent.component?.className)
        assertEquals(TransferRoute.SOURCE, send.intent.getSerializableExtra("transfer_start_route_name"))

        viewModel.onScreenEvent(ContextEventB(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val receive = viewModel.eventFlow.replayCache.single() as Navigate
        assertEquals(viewModel.checkNetworkPermissions(true).route, (receive.destination as Destination).route)
    }
}
