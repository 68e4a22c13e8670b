/*
 * Holds the main subscription screen's state. It passes every dependency up to the base view model
 * and seeds the state with three false flags and the feature items. It logs a screen-view event
 * when created and lets the base class's list through without filtering.
 */
package com.zalrozo.beam.subscription.ui.legacy.screen.main

import events.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import module.ModuleType
import productfilter.SubscriptionProductFilter
import productmapper.SubscriptionCacheMapper
import productmapper.SubscriptionProductMapper
import purchase.PurchasedStorage
import repository.SubscriptionRepository
import storage.KeyValueStorage
import subscriptionbase.BaseSubscriptionViewModel
import subscriptionmain.SubscriptionUiState
import subscriptionmapper.SubscriptionMapperLegacy
import subscriptionui.logEvent

internal class SubscriptionViewModel(
    subscriptionRepository: SubscriptionRepository,
    subscriptionProductMapper: SubscriptionProductMapper,
    subscriptionCacheMapper: SubscriptionCacheMapper,
    subscriptionMapperLegacy: SubscriptionMapperLegacy,
    storage: KeyValueStorage,
    dispatcher: EventDispatcher,
    eventLogger: EventDispatcher,
    purchasedStorage: PurchasedStorage,
    featureItemsProvider: SubscriptionProductFilter,
) : BaseSubscriptionViewModel(
    subscriptionRepository,
    subscriptionProductMapper,
    subscriptionCacheMapper,
    subscriptionMapperLegacy,
    storage,
    dispatcher,
    eventLogger,
    purchasedStorage,
) {
    /**
     * The feature items are read once, when this property is initialised, and are not refreshed
     * later.
     */
    val uiState = MutableStateFlow(SubscriptionUiState(false, false, false, featureItemsProvider.getFeatureItems()))
    /**
     * Starts at the default module key; nothing in this class changes it, so any change comes from
     * callers.
     */
    var selectedPlanKey = ModuleType.DEFAULT.key

    init {
        eventLogger.logEvent("Subscription_Main_Screen_View")
    }

    /**
     * Identity filter: every item the base class passes in is kept.
     */
    override fun filter(list: List<Any?>): List<Any?> {
        return list
    }
}
