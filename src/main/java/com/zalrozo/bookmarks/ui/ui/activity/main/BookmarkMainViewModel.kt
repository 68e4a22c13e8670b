/*
 * Keeps the bookmark screen's feature-usage check and reports an interstitial ad request for the
 * bookmark module when the view model is cleared.
 */
package com.zalrozo.bookmarks.ui.ui.activity.main

import ad.AdModule
import ad.AdType
import androidx.lifecycle.ViewModel
import addata.AdRepository
import app.contacts3.FeatureCheckLambda
import feature.usage.FirstTimeUsageChecker

class BookmarkMainViewModel(
    private val adRepository: AdRepository,
    appFeatureUsageChecker: FirstTimeUsageChecker
) : ViewModel() {

    /**
     * Computed on first read by FeatureCheckLambda, which wraps the usage checker, and then
     * cached.
     */
    val appFeatureUsage by lazy(FeatureCheckLambda(appFeatureUsageChecker, 2))

    override fun onCleared() {
        // Runs once, when the owning activity is finished for good, and not on configuration
        // changes.
        adRepository.notifyAdRequested(AdModule.BOOKMARK, AdType.INTERSTITIAL)
    }
}
