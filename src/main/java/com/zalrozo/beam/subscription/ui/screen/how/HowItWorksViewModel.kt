/*
 * Provides the price view state for the how-it-works screen. The state starts as four empty
 * strings; init fills in the formatted remaining storage, launches price loading and logs one
 * screen view.
 */
package com.zalrozo.beam.subscription.ui.screen.how

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseLauncher
import app.datetime.ByteSizeFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import analytics.EventLogger
import formatters.SizeFormatting
import subscription.loadPrices
import subscription.PriceViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.billing.mapping.SubscriptionProductsMapper
import billing.storage.StorageSubscriptionManager

@HiltViewModel
class HowItWorksViewModel @Inject constructor(
    val subscriptionRepository: PurchaseLauncher,
    val subscriptionProductMapper: SubscriptionProductsMapper,
    private val purchasedStorage: StorageSubscriptionManager,
    private val bytesFormatter: ByteSizeFormatter,
    private val eventLogger: EventLogger
) : ViewModel() {

    val uiState = MutableStateFlow(PriceViewState("", "", "", ""))

    init {
        // The storage text is formatted synchronously, so it is already set when the fragment
        // reads the state after creation.
        uiState.update {
            it.copy(
                totalPurchasedStorage = SizeFormatting.formatFileSize(bytesFormatter, purchasedStorage.getRemainingStorage())
            )
        }
        // Prices load asynchronously and can arrive after the fragment has read the state.
        viewModelScope.launch { loadPrices() }
        // Logged once for each ViewModel instance, not each time the view is recreated.
        eventLogger.logScreen("Subscription_How_It_Work_Screen_View")
    }
}
