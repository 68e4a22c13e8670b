/*
 * Wraps a ConsentVM call as a no-argument function chosen by kind. Kinds 0 and 1 send
 * PopupScreenProvider.Default through onEvent. Kind 2 only returns the interstitial experiment
 * flag. Any other kind launches AppLocale.Continue.
 */
package app.consent3

import belnoza.FeatureModule
import app.settings.ModuleScopedExperiment
import com.zalrozo.network.information.ui.ui.consent.ConsentVM

class ConsentAction(
    private val viewModel: ConsentVM,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        fun perform() {
            when (kind) {
                0 -> viewModel.onEvent(PopupScreenProvider.Default)
                1 -> viewModel.onEvent(PopupScreenProvider.Default)
                else -> viewModel.launchAction(AppLocale.Continue)
            }
        }
        // Kind 2 reports whether the interstitial should be shown instead of performing an action
        if (kind == 2) {
            return viewModel.experiments.isEnabled(
                ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton,
                FeatureModule.NETWORK
            )
        }
        // Reached for every kind except 2, so the result here is always Unit rather than a
        // Boolean.
        perform()
        return Unit
    }
}
