/*
 * Holds the trial screen's product list. Each emission of the repository's products flow is turned
 * into trial items by the trial flow list provider and stored in the UI state. This collection
 * runs in viewModelScope for the life of the view model. A screen-view event is logged once at
 * construction. Unlike the active and main screens, the base class's filter hook here is handed to
 * the product filter, so the list the base class passes in can be narrowed.
 */
package com.zalrozo.beam.subscription.ui.legacy.screen.trial

import androidx.lifecycle.viewModelScope
import events.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productfilter.SubscriptionProductFilter
import productmapper.SubscriptionCacheMapper
import productmapper.SubscriptionProductMapper
import purchase.PurchasedStorage
import repository.SubscriptionRepository
import storage.KeyValueStorage
import subscriptionbase.BaseSubscriptionViewModel
import subscriptionmapper.SubscriptionMapperLegacy
import subscriptiontrial.SubscriptionTrialUiState
import subscriptionui.logEvent
import trialflow.TrialFlowListProvider

internal class SubscriptionTrialLegacyViewModel(
    subscriptionRepository: SubscriptionRepository,
    private val subscriptionProductFilter: SubscriptionProductFilter,
    private val subscriptionTrialFlowListProvider: TrialFlowListProvider,
    subscriptionProductMapper: SubscriptionProductMapper,
    subscriptionCacheMapper: SubscriptionCacheMapper,
    subscriptionMapper: SubscriptionMapperLegacy,
    storage: KeyValueStorage,
    dispatcher: EventDispatcher,
    eventLogger: EventDispatcher,
    purchasedStorage: PurchasedStorage,
) : BaseSubscriptionViewModel(
    subscriptionRepository,
    subscriptionProductMapper,
    subscriptionCacheMapper,
    subscriptionMapper,
    storage,
    dispatcher,
    eventLogger,
    purchasedStorage,
) {

    /**
     * Starts empty, so the screen shows no trial items until the products flow first emits.
     */
    val uiState = MutableStateFlow(SubscriptionTrialUiState(emptyList()))

    init {

        viewModelScope.launch {
            subscriptionRepository.productsFlow()
                .map {
                    // The provider runs again on every emission, and its result replaces the
                    // previous list whole rather than being merged with it.
                    subscriptionTrialFlowListProvider.invoke(it)
                }
                .collect { trialProducts ->
                    uiState.update {
                        it.copy(
                            trialProducts = trialProducts,
                        )
                    }
                }
        }

        eventLogger.logEvent("Subscription_Trial_Screen_View")
    }

    /**
     * Hands the list to the product filter; which items are kept is decided there.
     */
    override fun filter(list: List<Any?>): List<Any?> {
        return subscriptionProductFilter.filterProducts(list)
    }
}
