package app.sender.actions

import activation.ActivationCodeResponse
import ad.AdType
import adload.LoadState
import app.ui.compose2.StateTransform
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import response.ResponseError
import response.ResponseLoading
import response.ResponseState
import response.ResponseSuccess
import tracking.event
import app.transfer6.DataSenderRepository
import app.transfer6.DeviceInformationReceived
import app.transfer6.Disconnect
import app.transfer6.ResumeState
import app.transfer6.TransferEvent
import uistate.ActivationStateUpdate
import wifi.status.ActivationFailed
import wifi.status.Disconnected
import wifi.status.InvalidActivationCode
import wifi.status.Rejected

// Collects the sender repository's transfer events
class TransferStateCoroutine(
    private val viewModel: SenderConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless transferRepository is a DataSenderRepository.
        val repository = viewModel.transferRepository as DataSenderRepository
        val flow = repository.getStateFlow()

        // Suspends here until the flow completes or the coroutine is cancelled.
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
                // Kind 0 accepts only TransferEvent values; anything else fails the cast.
                val event = value as TransferEvent

                when (event) {
                    is DeviceInformationReceived -> {
                        viewModel.analytics.event("connection_established")

                        // The pending action is set first, so it is in place whether the code
                        // proceeds directly or waits on an ad.
                        viewModel.pendingAction = SenderActionLambda(viewModel, 0)

                        if (!(viewModel.adEnabled.value as Boolean)) {
                            viewModel.proceed()
                        } else {
                            val adModule = ad.AdModule.CLONE
                            // The event is counted before readiness is checked, so it is recorded
                            // even when no ad is shown.
                            viewModel.adManager.countInterstitialEvent(adModule)

                            val shouldShowAd = viewModel.adManager.isAdReady(
                                adModule,
                                AdType.INTERSTITIAL
                            )

                            // When an ad is ready, moving on is left to whatever reacts to the
                            // LOAD state; otherwise the flow continues at once.
                            if (shouldShowAd) {
                                viewModel.setLoadState(LoadState.LOAD)
                            } else {
                                viewModel.proceed()
                            }
                        }
                    }

                    is ResumeState -> {
                        viewModel.updateUiState(StateTransform.ON_RESUME_STATE)

                        viewModel.updateConnectionStatus(
                            Rejected
                        )
                    }

                    is Disconnect -> {
                        viewModel.updateConnectionStatus(
                            Disconnected
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                val response = value as ResponseState
                // The UI state is updated for every response, including loading, before the
                // outcome is acted on.
                viewModel.updateUiState(ActivationStateUpdate(response, 1))

                if (response !is ResponseLoading) {
                    if (response is ResponseSuccess<*>) {
                        val data = response.data as ActivationCodeResponse
                        if (data.status == 1) {
                            // A status of 1 with no QR code throws IllegalArgumentException
                            // instead of connecting with null.
                            val qrCode = requireNotNull(data.qrCode)
                            viewModel.qrCode = qrCode
                            viewModel.connectWithQrCode()
                        } else {
                            // Any status other than 1 counts as a rejected code.
                            viewModel.updateUiState(StateTransform.ON_CODE_REJECTED)
                            viewModel.updateConnectionStatus(InvalidActivationCode)
                        }
                    } else if (response is ResponseError) {
                        viewModel.updateUiState(StateTransform.ON_CODE_ERROR)
                        viewModel.updateConnectionStatus(ActivationFailed)
                    }
                }
            }
        }
    }

}
