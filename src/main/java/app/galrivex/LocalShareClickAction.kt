/*
 * Handles a local share choice. With Wi-Fi available, it sets the view model to local share mode,
 * logs the choice and starts the transfer. Without Wi-Fi, it builds a three-string dialog and
 * routes to it instead. The mode is set before startTransfer runs, so it is already in place when
 * that call reads the view model.
 */
package app.galrivex

import app.dialogs.ConnectionErrorDialog
import app.navigation3.CustomDialog
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData
import com.zalrozo.transfer.common.model.LocalTransferMode
import com.zalrozo.transfer.common.model.TransferMode
import com.brabedor.datatransferapp.filesharing.R

internal class LocalShareClickAction(
    private val viewModel: GalriVexViewModel
) : () -> Unit {
    override fun invoke() {
        val viewModel = viewModel

        // Only the Wi-Fi transport is checked here; any other network state falls to the dialog
        // branch.
        if (viewModel.networkStatusHelper.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
            viewModel.transferMode = TransferMode.Local(
                LocalTransferMode.Share
            )
            screens.ScreenComposables.trackEvent(viewModel.eventLogger, "share_local_selected")
            viewModel.startTransfer(viewModel.isSender, null)
        } else {
            val popup = NetworkPopup.WifiNotConnected
            // The dialog text comes from this provider's resources, and the cast requires the
            // provider to be a ConnectionErrorDialog; any other type throws ClassCastException.
            val stringProvider = viewModel.dialogDataProvider as ConnectionErrorDialog

            val args = arrayOf<Any>()
            val resources = stringProvider.resources
            val title = resources.getString(R.string.action_required, *args)
            val description = resources.getString(R.string.wifi_not_connected)
            val okLabel = resources.getString(R.string.ok)

            // The title, description and OK label become a CustomDialogData, whose route is handed
            // to the view model to show.
            viewModel.handleRoute(
                CustomDialog.createRoute(
                    CustomDialogData(
                        title,
                        description,
                        okLabel
                    )
                )
            )
        }
    }
}
