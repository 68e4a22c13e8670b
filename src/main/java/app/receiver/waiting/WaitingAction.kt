/*
 * Runs a zero-argument action on the WaitingForSenderVM, chosen by an integer id. Id 0 returns
 * whether the interstitial-on-connection experiment is enabled for the share module. Ids 1 and 3
 * launch ConnectSenderState or ObserveSenderStatus in the view model's scope. Ids 2 and 4 first
 * clear the dialog and then show an ad before running action 1 or 3. Every other id only clears
 * the dialog, and every id except 0 returns Unit.
 */
package app.receiver.waiting

import app.settings.ModuleScopedExperiment
import belnoza.FeatureModule
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import launcher.CoroutineLauncher
import app.common.ViewModelScopes

class WaitingAction(private val viewModel: WaitingForSenderVM, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(id) {
            0 -> viewModel.experiments.isEnabled(ModuleScopedExperiment.ShowInterstitialOnReceiverConnectionSuccessful, FeatureModule.SHARE)
            else -> {
                when(id) {
                    1 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null) { ConnectSenderState(viewModel)(this) }
                    2 -> {
                        viewModel.updateState { copy(dialogConfiguration = null) }
                        // actionHandler.value must hold a Boolean. When it is true, the connect
                        // step runs only after the ad; otherwise the sender is disconnected
                        // directly.
                        if (viewModel.actionHandler.value as Boolean) {
                            WaitingForSenderVM.showAdThenRun(viewModel, WaitingAction(viewModel, 1))
                        } else {
                            CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null) { DisconnectSenderState(viewModel)(this) }
                        }
                    }
                    3 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null) { ObserveSenderStatus(viewModel)(this) }
                    4 -> {
                        viewModel.updateState { copy(dialogConfiguration = null) }
                        // Unlike id 2, id 4 goes through showAdThenRun without checking
                        // actionHandler.
                        WaitingForSenderVM.showAdThenRun(viewModel, WaitingAction(viewModel, 3))
                    }
                    else -> viewModel.updateState { copy(dialogConfiguration = null) }
                }
                Unit
            }
        }
    }
}
