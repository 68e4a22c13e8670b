/*
 * Reacts to two streams for the sender view model. TransferStateCoroutine collects the sender
 * repository's state flow with a kind 0 collector, which turns transfer events into logging, ad
 * decisions and dialogs. A collector of any other kind reads activation code responses and keeps
 * the loading flag in step with them. On a valid code it stores the parsed code and starts the
 * permission check.
 */
package app.sender.actions

import activation.VerifiedActivationCode as ActivationCodeResponse
import ad.AdType
import adload.LoadState
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.result.FailureResult as ResponseError
import app.result.Start as ResponseLoading
import app.result.NetworkResult as ResponseState
import app.result.SuccessResult as ResponseSuccess
import app.transfer6.DataSenderRepository
import app.transfer6.DeviceInformationReceived
import app.transfer6.Disconnect
import app.transfer6.ResumeState
import app.transfer6.TransferEvent
import wifi.status.ActivationFailed
import wifi.status.Disconnected
import wifi.status.InvalidActivationCode
import wifi.status.Rejected

// Collects the sender repository's transfer events
class TransferStateCoroutine(
    private val viewModel: SenderConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless dataSenderRepo is a DataSenderRepository.
        val repository = viewModel.dataSenderRepo as DataSenderRepository
        val flow = repository.getStateFlow()

        flow.collect(SenderFlowCollector(viewModel, 0))
    }
}

// Kind 0 handles transfer events, any other kind handles activation code responses
class SenderFlowCollector(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a TransferEvent, null included, throws ClassCastException
                // here.
                val event = value as TransferEvent

                when (event) {
                    is DeviceInformationReceived -> {
                        viewModel.eventLogger.logEvent("connection_established")

                        viewModel.pendingAction = SenderActionLambda(viewModel, 0)

                        // With the experiment off, the ad state is reset at once. With it on, the
                        // interstitial event is counted before readiness is checked, so each
                        // connection is counted even when no ad is shown.
                        if (!viewModel.experimentEnabled) {
                            viewModel.resetAdState()
                        } else {
                            val adModule = ad.AdModule.CLONE
                            viewModel.adManager.countInterstitialEvent(adModule)

                            val shouldShowAd = viewModel.adManager.isAdReady(
                                adModule,
                                AdType.INTERSTITIAL
                            )

                            if (shouldShowAd) {
                                viewModel.emitAdState(LoadState.LOAD)
                            } else {
                                viewModel.resetAdState()
                            }
                        }
                    }

                    is ResumeState -> {
                        // The state is reset before the Rejected dialog is shown, whereas a
                        // Disconnect only shows its dialog and keeps the state.
                        viewModel.resetState()

                        viewModel.showDialog(
                            Rejected
                        )
                    }

                    is Disconnect -> {
                        viewModel.showDialog(
                            Disconnected
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                val response = value as ResponseState
                // isLoading is true only while the response is Start; for example, Start sets it,
                // and a later SuccessResult clears it before the code is read.
                viewModel.updateState { copy(isLoading = response is ResponseLoading) }

                if (response !is ResponseLoading) {
                    if (response is ResponseSuccess) {
                        val data = response.value as ActivationCodeResponse
                        // Only success == 1 counts as a valid code; any other value, such as 0,
                        // resets the state and shows InvalidActivationCode.
                        if (data.success == 1) {
                            // requireNotNull throws IllegalArgumentException when a successful
                            // response carries no qrCode.
                            val qrCode = requireNotNull(data.qrCode)
                            viewModel.parsedCode = qrCode
                            viewModel.startPermissionCheck()
                        } else {
                            viewModel.resetState()
                            viewModel.showDialog(InvalidActivationCode)
                        }
                    } else if (response is ResponseError) {
                        // A FailureResult resets the state and shows ActivationFailed; a
                        // non-loading result that is neither a success nor a failure only clears
                        // isLoading.
                        viewModel.resetState()
                        viewModel.showDialog(ActivationFailed)
                    }
                }
            }
        }
    }

}
