/*
 * Activity-scoped view model that, when cleared, counts one interstitial event for the NETWORK
 * module; the repository must be an AdManager, or the cast throws.
 */
package com.zalrozo.network.information.ui.activity

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import b9.AdRepository
import androidx.lifecycle.ViewModel
import feature.usage.FirstTimeUsageChecker

class NetworkInformationViewModel(
    private val adRepository: AdRepository,
    appFeatureUsageChecker: FirstTimeUsageChecker
) : ViewModel() {
    private val lazyUsageChecker = lazy { appFeatureUsageChecker }

    public override fun onCleared() {
        (adRepository as AdManager).countInterstitialEvent(AdModule.NETWORK)
    }
}
