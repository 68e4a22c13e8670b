/*
 * Kind 0 returns whether the landing page interstitial experiment is on for the contact cleaner
 * module.
 */
package app.screens

import belnoza.FeatureModule
import app.settings.ModuleScopedExperiment
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel

/**
 * Kind 0 reads the landing page interstitial experiment, any other kind
 * navigates to [AllGrantedState].
 */
class ConsentModelLambda(
    private val viewModel: ConsentViewModel,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> viewModel.experiments.isEnabled(
                ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton,
                FeatureModule.CONTACT_CLEANER
            )
            else -> {
                viewModel.navigate(AllGrantedState)
                // Unit is returned so both kinds fit the () -> Any? signature.
                Unit
            }
        }
    }
}
