/*
 * Reacts to two view-model flows, chosen by kind: kind 0 receives connection statuses and any
 * other kind receives QR code load states. A QR response with status 1 stores the code and starts
 * the connection. The Connected status that follows queues navigation to the transfer screen as
 * the view model's pending action. That action runs at once, or an interstitial load is requested
 * first when ads are enabled and one can be shown. Each failure tracks or logs an event and shows
 * its own error.
 */
package app.sender.ui

import adactions.AdAction
import ads.AdFormat
import ads.AdPlacement
import analytics.AnalyticsExtensions
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import connection.Connected
import connection.ConnectionFailed
import connection.ConnectionStatus
import wifi.status.Disconnected
import errors.ConnectionFailedError
import errors.DisconnectedError
import errors.InvalidQrCodeError
import errors.QrCodeLoadError
import events.AppEvent
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadFailed
import loading.LoadState
import loading.Loaded
import loading.Loading
import mappers.LoadStateMapper
import qr.QrCodeResponse

internal class SenderConnectionEventCollector(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ConnectionStatus
                when (result) {
                    is Connected -> {
                        AnalyticsExtensions.logEvent(viewModel.analytics, "connection_established_share")
                        // The navigation is stored on the view model rather than run here; the
                        // branches below that show no ad run it directly through runPendingAction.
                        viewModel.pendingAction = SenderConnectionActionLambda(viewModel, 0)
                        if (!viewModel.adsEnabled.value) {
                            viewModel.runPendingAction()
                        } else {
                            // Show an interstitial first when one is available, else continue right away
                            val shareView = AdPlacement.SHARE
                            val adManager = viewModel.adManager
                            // prepare is called for the SHARE placement before canShow is asked
                            // about the same placement.
                            adManager.prepare(shareView)
                            if (adManager.canShow(shareView, AdFormat.INTERSTITIAL)) {
                                viewModel.onAdAction(AdAction.LOAD)
                            } else {
                                viewModel.runPendingAction()
                            }
                        }
                    }
                    is ConnectionFailed -> {
                        val types = SenderConnectionViewModel.REQUIRED_PERMISSIONS
                        viewModel.track(AppEvent.CONNECTION_FAILED)
                        viewModel.showError(ConnectionFailedError)
                    }
                    is Disconnected -> {
                        val types = SenderConnectionViewModel.REQUIRED_PERMISSIONS
                        viewModel.showError(DisconnectedError)
                    }
                }
            }
            else -> {
                val qrCodeState = value as LoadState
                // Every state is mapped with kind 3 and tracked before any branching, so Loading
                // is tracked too, even though it returns right after.
                val newState = LoadStateMapper(qrCodeState, 3)
                val types = SenderConnectionViewModel.REQUIRED_PERMISSIONS
                viewModel.track(newState)
                if (qrCodeState is Loading) {
                    return
                }
                if (qrCodeState is Loaded) {
                    val result = qrCodeState.data as QrCodeResponse
                    val status = result.status
                    val success = 1
                    // Only a status of exactly 1 counts as success; any other value, for example
                    // 0, is tracked and shown as an invalid QR code.
                    if (status == success) {
                        // requireNotNull throws if a successful response has no qrCode. The stored
                        // code is what SenderConnectionActionLambda kinds 2 and 5 later read the
                        // IP from.
                        viewModel.qrCode = requireNotNull(result.qrCode)
                        viewModel.startConnection()
                    } else {
                        val qrCodeErrorUpdate = AppEvent.INVALID_QR_CODE
                        viewModel.track(qrCodeErrorUpdate)
                        viewModel.showError(InvalidQrCodeError)
                    }
                } else {
                    // States that are neither Loading, Loaded nor LoadFailed are tracked above and
                    // then have no further effect.
                    if (qrCodeState is LoadFailed) {
                        viewModel.track(SenderAnalyticsEvent.QR_CODE_LOAD_FAILED)
                        viewModel.showError(QrCodeLoadError)
                    }
                }
            }
        }
    }
}
