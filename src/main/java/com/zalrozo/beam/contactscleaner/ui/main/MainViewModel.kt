/*
 * Holds the home screen's HomeUiState and its ad handling, which it gets from BaseAdViewModel fed
 * by the repository's ad events. The feature list is filled asynchronously by MenuItemsLoader.
 * MainFragment reads navigationType, featureItems and the injected repositories, experiments and
 * storage directly to route taps and decide on interstitials.
 */
package com.zalrozo.beam.contactscleaner.ui.main

import adrepository.AdRepository
import ads.AdPlacement
import ad.AdType
import adstate.LoadState
import analytics.EventLogger
import androidx.lifecycle.viewModelScope
import app.contacts.ContactsActionRepository
import cleaner.ContactsCleanupScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import contacts2.ContactsModule
import dagger.hilt.android.lifecycle.HiltViewModel
import app.navigation.UiEvent
import app.experiments.ExperimentStore
import app.mainfragment.HomeUiState
import app.mainfragment.MainFeatureItem
import app.mainfragment.MenuItemsLoader
import androidx.compose.runtime.snapshots.SnapshotStateList
import home.MainFeatureItems
import items.ItemList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.types.PreferenceStore
import feature.usage.FirstTimeUsageChecker

@HiltViewModel
class MainViewModel
    @Inject
    constructor(
        val appContactsLibrary: ContactsModule,
        val ioDispatcher: CoroutineDispatcher,
        val eventLogger: EventLogger,
        val mainFeatureItemsProvider: MainFeatureItems,
        val adRepository: AdRepository,
        val appFeatureUsageChecker: FirstTimeUsageChecker,
        val contactsActionRepository: ContactsActionRepository,
        val experiments: ExperimentStore,
        val storage: PreferenceStore,
    ) : BaseAdViewModel<HomeUiState, UiEvent>(1, interstitialWelveVan = adRepository.adEvents()) {
        // Starts at HOME; MainFragment overwrites it with the shared screen value.
        var navigationType = ContactsCleanupScope.HOME
        // The same list instance goes into the initial state, so items the loader adds show up in
        // the UI without a new state being emitted.
        val featureItems = SnapshotStateList<MainFeatureItem>()
        val initialUiState =
            HomeUiState(
                showHomeUiContent = false,
                loading = false,
                features = featureItems,
            )

        init {
            viewModelScope.launch {
                // The loader gets this view model and runs in viewModelScope, so it stops when the
                // model is cleared.
                MenuItemsLoader(this@MainViewModel).load()
            }
        }

        fun logEvent(
            name: String,
            parameters: Map<String, Any> = emptyMap(),
        ) {
            // Fire-and-forget: the caller does not wait for the logger, and parameters default to
            // an empty map.
            viewModelScope.launch { eventLogger.logEvent(name, parameters) }
        }

        // Returns the same prebuilt instance on every call.
        override fun createInitialState(): HomeUiState = initialUiState

        override fun onAdFailed() {
            resetAdState()
        }

        fun preloadAd() {
            // Requests a load only when the placement allows an interstitial; otherwise the ad
            // state stays as it is.
            if (adRepository.shouldShow(AdPlacement.CONTACTS, AdType.INTERSTITIAL)) {
                emitAdState(LoadState.LOAD)
            }
        }
    }
