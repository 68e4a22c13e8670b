package experiments

import app.experiments.ExperimentStore
import belnoza.FeatureModule
import featureflags.isFeatureEnabled

/** The remote configuration's interstitial switches, as the network information screen reads them. */
object ExperimentChecks {
    /** Whether [module]'s interstitial is on (the module's own value, else the DEFAULT module's). */
    fun isInterstitialEnabled(experiments: ExperimentStore, module: FeatureModule): Boolean =
        experiments.isFeatureEnabled(module)

    /** Whether the screen waits on [module]'s forced interstitial: the same switch. */
    fun shouldShowForcedInterstitial(experiments: ExperimentStore, module: FeatureModule): Boolean =
        experiments.isFeatureEnabled(module)
}
