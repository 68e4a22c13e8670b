package com.zalrozo.beam.clone.presentation.connection.receiver

import app.receiver.ui.ConnectionDialogTask
import app.receiver.ui.DeviceName
import app.receiver.ui.FirstEventSender
import launcher.CoroutineLauncher
import support.ViewModelScopes

// Members of ReceiverConnectionViewModel, moved unchanged so that the rest of the view model (its
// QR code) builds: the connection dialogs (ConnectionDialogTask builds dialog configurations the
// build's DialogConfiguration does not have) and the retry (FirstEventSender sends an event,
// androidx.compose.ui.platform.r1_2.F, that stands nowhere). Not in the build (not-in-build.txt);
// each goes back once it compiles.
internal class ReceiverConnectionViewModelPending {
    fun processEvent(event: DeviceName) {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = ConnectionDialogTask(event, this, null))
    }

    companion object {
        @JvmStatic
        fun retryConnection(model: ReceiverConnectionViewModel) {
            // Fire-and-forget: returns immediately without waiting for the retry.
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), block = FirstEventSender(model, null))
        }
    }
}
