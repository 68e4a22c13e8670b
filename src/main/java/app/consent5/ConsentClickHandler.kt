/*
 * Acts as a zero-argument callback for the consent screen. The variant number fixed at
 * construction decides what it does: variant 3 answers an experiment query, and every other
 * variant performs a click. A click either sends a scan event to the view model, or switches state
 * off and then launches an action.
 */
package app.consent5

import com.zalrozo.beam.clone.presentation.consent.ConsentViewModel
import app.settings.ModuleScopedExperiment
import belnoza.FeatureModule
import app.sender.actions.SenderActionFactory
import app.ui.compose2.StateTransform

// variant 3 reads the interstitial experiment flag; every other variant handles a click.
internal class ConsentClickHandler(
    private val viewModel: ConsentViewModel,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (variant) {
            3 -> viewModel.experiments.isEnabled(
                ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton,
                FeatureModule.CLONE,
            )
            else -> {
                handleClick()
                // Click variants return Unit, so both branches fit the shared Any? return type.
                Unit
            }
        }

    fun handleClick() {
        when (variant) {
            0 -> viewModel.onEvent(ScanActiveState.INSTANCE)
            1 -> viewModel.onEvent(ScanIdleState.INSTANCE)
            // Variants 0 and 2 send the same event.
            2 -> viewModel.onEvent(ScanActiveState.INSTANCE)
            else -> {
                // The state is switched off before the action is launched.
                viewModel.updateState(StateTransform.toggleStateOff)
                viewModel.launchAction(SenderActionFactory.ACTION_5)
            }
        }
    }
}
