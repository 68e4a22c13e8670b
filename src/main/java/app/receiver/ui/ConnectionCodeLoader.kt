package app.receiver.ui

import belnoza.FeatureModule
import app.activation.ActivationFlow
import app.connection.FlowControlOptions
import app.core2.WifiInfoProvider
import app.dispatch.DispatchingCollector
import app.work.constraints.ApplicationFlow
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import network.NetworkEvent
import kotlin.text.isBlank

internal class ConnectionCodeLoader(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        val context = receiverMode

        // The local IP is stored in lastMessage. A blank address sends IpUnavailable and returns before
        // any code is generated.
        viewModel.lastMessage = (viewModel.networkHelper as WifiInfoProvider).localIpAddress()

        if (viewModel.lastMessage.isNullOrBlank()) {
            viewModel.processEvent(NetworkEvent.IpUnavailable)
            return
        }

        // Same link choice as ConnectionTypeLoader: WIFI with the current SSID, or else CELLULAR
        // with a null SSID.
        val ssid: String?
        if (viewModel.networkStatusHelper.hasTransport(1)) {
            viewModel.primaryAd = FlowControlOptions.WIFI
            ssid = (viewModel.networkHelper as WifiInfoProvider).currentSsid()
        } else {
            viewModel.primaryAd = FlowControlOptions.CELLULAR
            ssid = null
        }

        val key = FeatureModule.CLONE.key
        val activationCode = viewModel.connectionActivationCode
        // Code generation runs on dispatcher Dispatchers.b. Results go to DispatchingCollector with kind
        // 5 and the caller's scope.
        val codeFlow = ApplicationFlow(ActivationFlow(activationCode, ssid, "1", key)).flowOn(Dispatchers.IO)

        codeFlow.collect(DispatchingCollector(5, viewModel, context))
    }
}
