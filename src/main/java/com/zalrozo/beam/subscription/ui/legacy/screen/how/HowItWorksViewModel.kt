/*
 * Fills the "how it works" screen's three text fields. The existing purchased-files size is
 * formatted synchronously at construction. The trial price and the per-unit price come from the
 * first product of each products-flow emission, after it passes through the product mapper. A
 * screen-view event is tracked once per instance.
 */
package com.zalrozo.beam.subscription.ui.legacy.screen.how

import analytics.trackEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import formatter.BytesFormatter
import formatting.formatBytes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preferences.ActivityPreferenceProvider
import productmapper.SubscriptionProductMapper
import purchase.PurchasedStorage
import repository.SubscriptionRepository
import subscriptionui.HowItWorksUiState

internal class HowItWorksViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionProductMapper: SubscriptionProductMapper,
    private val purchasedStorage: PurchasedStorage,
    private val bytesFormatter: BytesFormatter,
    private val eventLogger: ActivityPreferenceProvider,
) : ViewModel() {
    /**
     * All three fields start as empty strings, and the price fields stay empty until the products
     * flow emits a non-empty list.
     */
    val uiState = MutableStateFlow(HowItWorksUiState("", "", ""))

    init {

        uiState.update {
            it.copy(
                existingFilesSize = bytesFormatter.formatBytes(purchasedStorage.getPurchasedBytes()),
            )
        }

        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            subscriptionRepository.productsFlow()
                .collect { products ->
                    val product = products.firstOrNull() ?: return@collect
                    val mappedProduct = subscriptionProductMapper.mapProduct(product)
                    uiState.update {
                        it.copy(
                            trialPrice = mappedProduct.trialFullPrice,
                            price = mappedProduct.pricePerUnit,
                        )
                    }
                }
        }

        eventLogger.trackEvent("Subscription_How_It_Work_Screen_View")
    }
}
