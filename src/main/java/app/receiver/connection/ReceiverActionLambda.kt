/*
 * Wraps a view model and a numeric action id as a no-argument function, so an action can be passed
 * around and run later. Invoking it dispatches on the id. Ids 2 and 3 build new instances with ids
 * 0 and 1 and hand them to the view model's runAfterAd, so the wrapped step and the real work
 * share one class.
 */
package app.receiver.connection

import androidx.lifecycle.viewModelScope
import app.navigation.UiEvent
import loading.LoadingStateUpdate
import app.screens.NavigationEffectFactory
import app.transfer3.IdleTransferState
import app.transfer3.NoneTransferState
import app.transfer3.SendAcceptPacket
import app.transfer3.SendEstimationTimeResponse
import app.transfer6.DeviceInfoStorage
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.launch

class ReceiverActionLambda(
    private val viewModel: ReceiverConnectionViewModel,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        dispatch(viewModel, actionId)
    }

    // 0 and 1 do the work; 2 and 3 run them through runAfterAd; every other id refreshes the QR code.
    private fun dispatch(v: ReceiverConnectionViewModel, actionId: Int) {
        when (actionId) {
            0 -> {
                // Runs on the io dispatcher. The requests go out in order inside this one
                // coroutine: first the accept packet, with capabilities resolved from the
                // installed apps, then the optional estimation, then the idle state.
                v.viewModelScope.launch(v.dispatcher.io) {
                    v.dataReceiverRepo.processSendRequest(
                        SendAcceptPacket(
                            v.capabilityInteractor.resolveCapabilities(
                                (v.packetDataHolder as DeviceInfoStorage).loadInstalledApps()
                            ).toSet()
                        )
                    )
                    // Skipped when no time estimation is held. Otherwise its detail is stored
                    // through DeviceInfoStorage before the estimation is sent.
                    v.timeEstimation?.let {
                        (v.packetDataHolder as DeviceInfoStorage).saveTimeEstimations(it.detail)
                        v.dataReceiverRepo.processSendRequest(
                            SendEstimationTimeResponse(
                                it
                            )
                        )
                    }
                    v.dataReceiverRepo.processSendRequest(IdleTransferState.INSTANCE)
                    v.launchAction { NavigationEffectFactory.VARIANT_24() as UiEvent }
                }
            }

            1 -> {
                v.viewModelScope.launch {
                    // Sends the none state before the QR code is rebuilt, in the same coroutine,
                    // so the refresh always follows the send.
                    v.dataReceiverRepo.processSendRequest(NoneTransferState.INSTANCE)
                    ReceiverConnectionViewModel.refreshQrCode(v)
                }
            }

            2 -> {
                // The flag is cleared as soon as runAfterAd returns. Action 0 launches its
                // requests in a coroutine, so they may still be pending at that point.
                v.updateState(LoadingStateUpdate(true, 1))
                v.runAfterAd(ReceiverActionLambda(v, 0))
                v.updateState(LoadingStateUpdate(false, 1))
            }

            // Id 3 only clears the loading flag and never sets it.
            3 -> {
                v.runAfterAd(ReceiverActionLambda(v, 1))
                v.updateState(LoadingStateUpdate(false, 1))
            }

            else -> ReceiverConnectionViewModel.refreshQrCode(v)
        }
    }
}
