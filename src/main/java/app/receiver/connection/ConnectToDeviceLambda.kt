/*
 * Reads the local IP, stores it as the activation code and picks a connection state from the
 * current transport, then collects an activation flow on the IO dispatcher. Each emission goes to
 * a DispatchingCollector bound to the view model. PollConnectionLambda later compares against the
 * code and state stored here.
 */
package app.receiver.connection

import belnoza.FeatureModule
import app.activation.ActivationFlow
import app.dispatch.DispatchingCollector
import app.work.constraints.ApplicationFlow
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope
import app.network.ConnectionState
import kotlinx.coroutines.Dispatchers
import network.NetworkEvent
class ConnectToDeviceLambda(
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newIp = viewModel.networkHelper.localIpAddress()
        // Stored before the blank check, so a blank IP still replaces any previous activation
        // code.
        viewModel.activationCode = newIp
        // A blank IP raises IpUnavailable, which ShowDialogLambda shows as the unable-to-get-IP error.
        if (newIp.isBlank()) {
            viewModel.handleEvent(NetworkEvent.IpUnavailable)
            return
        }
        // When hasTransport(1) holds, the state becomes WIFI and the current SSID is sent.
        // Otherwise the state is CELLULAR and the SSID passed to ActivationFlow is null.
        val ssid = if (viewModel.networkStatusHelper.hasTransport(1)) {
            viewModel.qrCodeState = ConnectionState.WIFI
            viewModel.networkHelper.currentSsid()
        } else {
            viewModel.qrCodeState = ConnectionState.CELLULAR
            null
        }
        val key = FeatureModule.SHARE.key
        // ActivationFlow takes connectionActivationCode, not newIp directly, along with the SSID,
        // "1" and the SHARE feature key.
        val flow = FlowUtils.flowOn(
            ApplicationFlow(ActivationFlow(viewModel.connectionActivationCode, ssid, "1", key)),
            Dispatchers.IO
        )
        // collect suspends until the flow completes, so invoke returns only after activation
        // finishes or fails.
        flow.collect(DispatchingCollector(13, viewModel, scope))
    }
}
