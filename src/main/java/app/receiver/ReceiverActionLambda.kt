/*
 * Turns one integer variant into a no-argument action on the receiver view model, so a call site
 * can pass a callable instead of writing its own lambda. Variants 2 and 8 build a navigation event
 * to the transfer permission screen and return it; every other value runs a view model action and
 * returns Unit. Some variants show an interstitial ad and pass a new instance with a follow-up
 * variant as its callback.
 */
package app.receiver

import androidx.lifecycle.viewModelScope
import ad.AdType
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation3.PermissionScreenTransferRoute
import app.receiver.waiting.UiStateUpdater
import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import kotlinx.coroutines.launch

class ReceiverActionLambda(
    val viewModel: ReceiverTransferVM,
    val variant: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            2 -> navigateToPermission()
            8 -> navigateToPermission()
            else -> {
                runAction()
                Unit
            }
        }
    }

    /**
     * Asks the view model which files permission applies and makes it the only entry of the
     * route's permission array. Nothing navigates here: the caller must dispatch the returned
     * event.
     */
    private fun navigateToPermission(): UiEvent {
        val permission = this.viewModel.resolveFilesPermission()
        val direction = PermissionScreenTransferRoute(
            arrayOf(permission)
        )
        return Navigate(direction)
    }

    private fun runAction() {
        when (variant) {
            0 -> this.viewModel.onEvent(ReceiverRewardEvent)
            1 -> this.viewModel.onEvent(ReceiverRetryEvent)
            3 -> this.viewModel.startWork()
            4 -> this.viewModel.showDialog(null)
            5 -> this.viewModel.startWork()
            // Example: variant 6 hides any dialog, marks the receiver as local, shows an
            // interstitial ad with a variant 5 instance as its callback, whose invoke calls
            // startWork, and launches confirmTransfer in the view model scope.
            6 -> {
                this.viewModel.showDialog(null)
                this.viewModel.isLocalReceiver = true
                this.viewModel.showRewardedAdAndProceed(
                    AdType.INTERSTITIAL,
                    ReceiverActionLambda(this.viewModel, 5)
                )
                this.viewModel.viewModelScope.launch {
                    this@ReceiverActionLambda.viewModel.confirmTransfer()
                }
            }
            // updateState runs as soon as launch returns, without waiting for stopTransfer to
            // finish.
            7 -> {
                this.viewModel.viewModelScope.launch {
                    this@ReceiverActionLambda.viewModel.stopTransfer()
                }
                this.viewModel.updateState(UiStateUpdater.STOPPED)
            }
            9 -> {
                this.viewModel.updateState(UiStateUpdater.DISMISSED)
                this.viewModel.showDialog(null)
            }
            10 -> this.viewModel.startWork()
            // Follows the same pattern as variant 6 but with follow-up variant 10, which also
            // calls startWork, and it launches retryTransfer. Variant 14 does the same with
            // follow-up 13 and resumeTransfer.
            11 -> {
                this.viewModel.showRewardedAdAndProceed(
                    AdType.INTERSTITIAL,
                    ReceiverActionLambda(this.viewModel, 10)
                )
                this.viewModel.viewModelScope.launch {
                    this@ReceiverActionLambda.viewModel.retryTransfer()
                }
                this.viewModel.showDialog(null)
            }
            12 -> this.viewModel.showDialog(null)
            13 -> this.viewModel.startWork()
            14 -> {
                this.viewModel.isLocalReceiver = true
                this.viewModel.showRewardedAdAndProceed(
                    AdType.INTERSTITIAL,
                    ReceiverActionLambda(this.viewModel, 13)
                )
                this.viewModel.viewModelScope.launch {
                    this@ReceiverActionLambda.viewModel.resumeTransfer()
                }
                this.viewModel.showDialog(null)
            }
            else -> this.viewModel.showDialog(null)
        }
    }
}
