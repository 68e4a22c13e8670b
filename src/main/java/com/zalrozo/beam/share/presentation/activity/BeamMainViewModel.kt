package com.zalrozo.beam.share.presentation.activity

import ad.AdModule
import ad.AdType
import androidx.lifecycle.ViewModel
import b9.AdRepository
import app.types.PreferenceStore
import feature.usage.FirstTimeUsageChecker

/**
 * The [androidx.lifecycle.ViewModel] for the [BeamMainActivity].
 *
 * @property shouldShowFirstTimeMessage A lazily evaluated check of the feature usage status.
 */
class BeamMainViewModel(
    private val adRepository: AdRepository,
    storage: PreferenceStore,
    appFeatureUsageChecker: FirstTimeUsageChecker,
) : ViewModel() {

    companion object {
        /**
         * Whether the share's action was performed in this session ("action_performed_share", which
         * the view model resets as it is created); the share home's back shows no interstitial then.
         */
        fun isFirstLaunch(storage: PreferenceStore): Boolean =
            storage.loadOrDefault(false, Boolean::class.java, "action_performed_share") == true

        /** Resets the "action_performed_share" flag, as a new share session starts (the sending screen). */
        fun initialize(storage: PreferenceStore) = storage.save(false, "action_performed_share")
    }

    private val shouldShowFirstTimeMessage = lazy {
        appFeatureUsageChecker.checkFirstTimeUsage(belnoza.FeatureModule.SHARE, false)
    }

    init {
        // Every time this view model is created, the "action_performed_share" flag is reset to
        // false.
        storage.save(false, "action_performed_share")
    }


    /**
     * Requests an interstitial ad when the ViewModel is cleared.
     */
    override fun onCleared() {
        // Clearing happens when the owning activity finishes for good, not on rotation, so the
        // interstitial is requested once per share session.
        adRepository.loadAd(AdModule.SHARE, AdType.INTERSTITIAL)
    }
}
