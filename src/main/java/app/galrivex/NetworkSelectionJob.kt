/*
 * Picks the next screen from two flags, the view model's firstRun and this job's isSenderMode. It
 * turns that screen's route into a destination and sends it to the view model, wrapped with kind
 * 2. The connection data is used only when firstRun is false and isSenderMode is true.
 */
package app.galrivex

import app.home2.ViewModelFactoryLambda
import content.toDestination
import app.navigation3.ReceiverConnectionDestination
import app.navigation3.ReceiverTransferDestination
import app.navigation3.SenderConnectionDestination
import app.navigation3.SenderTransferScreen
import app.ui.shared.ScreenComposables
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData

internal class NetworkSelectionJob(
    private val viewModel: GalriVexViewModel,
    private val isSenderMode: Boolean,
    private val connection: ReceiverConnectionData
) {
    fun run() {
        viewModel.sendEvent(
            ViewModelFactoryLambda(
                source = (if (viewModel.firstRun) {
                    // When firstRun is true, sender mode opens the sender transfer screen for the
                    // current transferMode; otherwise it opens the sender connection screen.
                    if (isSenderMode) {
                        SenderTransferScreen.createRoute(SenderTransferScreenArgs(viewModel.transferMode))
                    } else {
                        SenderConnectionDestination
                    }
                } else {
                    if (isSenderMode) {
                        // Only this branch logs an event, and it does so before the receiver
                        // transfer route is built from the connection.
                        ScreenComposables.trackEvent(
                            viewModel.eventLogger,
                            "share_remote_connection_created"
                        )
                        ReceiverTransferDestination.createRoute(connection)
                    } else {
                        ReceiverConnectionDestination
                    }
                }).route.toDestination(),
                kind = 2
            )
        )
    }
}
