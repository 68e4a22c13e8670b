/*
 * Builds the receiver's QR code for the current network and passes it, with the view model's color
 * resource, to k0_2.A. On Wi-Fi it records the WIFI state and encodes the current SSID. Otherwise
 * it records CELLULAR and passes null in place of the SSID.
 */
package app.receiver.connection

import belnoza.FeatureModule
import androidx.work.k0_2
import app.core2.WifiInfoProvider
import app.network.ConnectionState
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel

suspend fun ResolveNetworkLambda(viewModel: ReceiverConnectionViewModel): Any? {
    val x = viewModel.colorResource
    return k0_2.A(
        viewModel.connectionActivationCode.generateQrCode(
            // Transport 1 is Wi-Fi; otherwise the connection is treated as cellular.
            if (viewModel.networkStatusHelper.hasTransport(1)) {
                // qrCodeState is set as a side effect while the argument is evaluated, before the
                // code is generated.
                viewModel.qrCodeState = ConnectionState.WIFI
                (viewModel.networkHelper as WifiInfoProvider).currentSsid()
            } else {
                viewModel.qrCodeState = ConnectionState.CELLULAR
                null
            },
            "1",
            FeatureModule.SHARE.key
        ),
        x
    )
}
