/*
 * Backs the storage screen. Its AdManager view of the repository loads the storage interstitial,
 * and its initial UI state records whether this is the first storage use. Initializers run in
 * declaration order, so the first-usage check runs before init saves false under the storage
 * action key.
 */
package com.zalrozo.beam.clutterfly.presentation.activity

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import belnoza.FeatureModule
import adrepository.AdRepository
import app.navigation.UiEvent
import app.types.PreferenceStore
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import feature.usage.FirstTimeUsageChecker
import storage.JsonPreferences
import storagestate.StorageUiState
import welvevan.adState

class StorageViewModel(
    adRepository: AdRepository,
    storage: PreferenceStore,
    appFeatureUsageChecker: FirstTimeUsageChecker,
) : BaseAdViewModel<StorageUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adState()
) {

    /**
     * This is the same cast as in the super call, so a repository that is not an AdManager already
     * fails during construction there.
     */
    val adManager: AdManager = adRepository as AdManager

    val initialState: StorageUiState = StorageUiState(
        firstTimeUsage = appFeatureUsageChecker.checkFirstTimeUsage(
            featureModule = FeatureModule.STORAGE,
            removeFirst = false
        )
    )

    init {
        (storage as JsonPreferences).save(false, "action_performed_storage")
    }

    fun showInterstitialAd() {
        adManager.loadAd(
            AdModule.STORAGE,
            AdType.INTERSTITIAL,
        )
    }

    /**
     * Returns the single instance built at construction, so every call sees the same
     * firstTimeUsage.
     */
    override fun createInitialState(): StorageUiState = initialState
}
