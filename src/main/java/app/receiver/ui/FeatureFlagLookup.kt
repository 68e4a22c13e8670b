/*
 * Reads one interstitial experiment flag from ExperimentStore, with kind choosing which experiment
 * is paired with the CLONE or SHARE module.
 */
package app.receiver.ui

import belnoza.FeatureModule
import app.experiments.ExperimentStore
import app.settings.ModuleScopedExperiment

/**
 * Each kind corresponds to a different experiment + FeatureModule combination.
 */
internal class FeatureFlagLookup(
    private val flagSource: ExperimentStore,
    private val kind: Int,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // Kinds 0 and 1 check receiver and sender connection success for CLONE, and 2 and 3 check
        // the same pair for SHARE. Kind 4 checks the landing page continue button for SHARE. Any
        // other kind, such as 7, repeats kind 3's check.
        return when (kind) {
            0 -> flagSource.isEnabled(ModuleScopedExperiment.ShowInterstitialOnReceiverConnectionSuccessful, FeatureModule.CLONE)
            1 -> flagSource.isEnabled(ModuleScopedExperiment.ShowInterstitialOnSenderConnectionSuccessful, FeatureModule.CLONE)
            2 -> flagSource.isEnabled(ModuleScopedExperiment.ShowInterstitialOnReceiverConnectionSuccessful, FeatureModule.SHARE)
            3 -> flagSource.isEnabled(ModuleScopedExperiment.ShowInterstitialOnSenderConnectionSuccessful, FeatureModule.SHARE)
            4 -> flagSource.isEnabled(ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton, FeatureModule.SHARE)
            else -> flagSource.isEnabled(ModuleScopedExperiment.ShowInterstitialOnSenderConnectionSuccessful, FeatureModule.SHARE)
        }
    }
}
