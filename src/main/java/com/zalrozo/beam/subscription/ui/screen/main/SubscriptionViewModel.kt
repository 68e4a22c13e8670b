/*
 * Extends the shared subscription product view model with a second state flow for this screen.
 * uiState2 holds the back, skip and trial flags that the fragment writes, plus the feature list
 * built once at creation. Products pass through transformProducts unchanged, and creating the view
 * model logs a screen-view event.
 */
package com.zalrozo.beam.subscription.ui.screen.main

import screens.ScreenComposables.trackEvent
import dispatchers.DispatcherProvider
import billing.storage.StorageSubscriptionManager
import com.zalrozo.beam.subscription.ui.screen.common.ProductSelection
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.MultiTypeWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.EventLogger
import app.billing.mapping.SubscriptionCacheProductMapper
import app.billing.mapping.SubscriptionProductsMapper
import app.billing.mapping.SubscriptionStateMapper
import billing.PurchaseLauncher
import app.types.PreferenceStore
import app.subscription.SubscriptionViewState

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    subscriptionRepository: PurchaseLauncher,
    subscriptionProductMapper: SubscriptionProductsMapper,
    subscriptionCacheMapper: SubscriptionCacheProductMapper,
    subscriptionMapper: SubscriptionStateMapper,
    storage: PreferenceStore,
    dispatcher: DispatcherProvider,
    eventLogger: EventLogger,
    purchasedStorage: StorageSubscriptionManager,
    featureItemsProvider: MultiTypeWrapper
) : SubscriptionProductViewModel(subscriptionRepository, subscriptionProductMapper, subscriptionCacheMapper, subscriptionMapper, storage, dispatcher, eventLogger, purchasedStorage) {
    val featureItemsProvider: MultiTypeWrapper = featureItemsProvider
    /**
     * Declared before the init block, so it is already initialised when init writes the feature
     * list into it.
     */
    val uiState2 = MutableStateFlow(
        SubscriptionViewState(false, false, false, false, false, emptyList<Any>())
    )

    /**
     * Returns the same list, so no product is added, removed or reordered.
     */
    override fun transformProducts(list: List<ProductSelection>): List<ProductSelection> {
        return list
    }

    init {
        uiState2.update { it.copy(featuresList = featureItemsProvider.buildFeatureList()) }
        // Logged once per view model instance, so a configuration change that keeps the view model
        // logs no second view.
        trackEvent(eventLogger, "Subscription_Main_Screen_View")
    }
}
