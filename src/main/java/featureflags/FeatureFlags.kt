package featureflags

import app.experiments.ExperimentStore
import app.settings.ModuleScopedExperiment
import belnoza.FeatureModule

/**
 * Whether the remote configuration turns on [module]'s interstitial for its landing page (the
 * module's own value, else the DEFAULT module's).
 */
fun ExperimentStore.isFeatureEnabled(module: FeatureModule): Boolean =
    isEnabled(ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton, module)
