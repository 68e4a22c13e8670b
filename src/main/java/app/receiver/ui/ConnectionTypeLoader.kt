/*
 * Builds the receiver's pairing QR code from the view model's activation code and returns the
 * result of k0_2.A, which is given the generated flow and colorResource.
 */
package app.receiver.ui

import belnoza.FeatureModule
import androidx.work.k0_2
import app.connection.FlowControlOptions
import app.core2.WifiInfoProvider
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class ConnectionTypeLoader(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(receiverMode: CoroutineScope): Any? {
        val colorResource = viewModel.colorResource

        // When hasTransport(1) is true the SSID is read from the Wi-Fi provider; otherwise the
        // SSID passed to generateQrCode is null.
        val ssid: String?
        if (viewModel.networkStatusHelper.hasTransport(1)) {
            // primaryAd is written on the view model as a side effect, so other code reading it
            // sees the chosen mode.
            viewModel.primaryAd = FlowControlOptions.WIFI
            ssid = (viewModel.networkHelper as WifiInfoProvider).currentSsid()
        } else {
            viewModel.primaryAd = FlowControlOptions.CELLULAR
            ssid = null
        }

        val key = FeatureModule.CLONE.key
        val codeFlow = viewModel.connectionActivationCode.generateQrCode(ssid, "1", key)

        return k0_2.A(codeFlow, colorResource)
    }
}
