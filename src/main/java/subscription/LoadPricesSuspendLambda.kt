/*
 * Collects product details from the Play billing lifecycle, skips nulls and feeds each list to
 * PriceUpdateCollector. A StateFlow never completes, so this suspends until its coroutine is
 * cancelled.
 */
package subscription

import app.billing2.ProductRepositoryImpl
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import googlebilling.PlayBillingLifecycle
import repository.BillingRepository

suspend fun HowItWorksViewModel.loadPrices() {
    // These casts throw if the billing provider or lifecycle is another implementation.
    val billingProductDetailsFlow =
        ((subscriptionRepository.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PlayBillingLifecycle).productDetailsFlow
            .asStateFlow()
            .filterNotNull()

    billingProductDetailsFlow.collect(PriceUpdateCollector(this))
}
