/*
 * Converts each emitted product-details list into the annual and monthly formatted base-plan
 * prices and writes them into the view model's UI state.
 */
package subscription

import com.android.billingclient.api.ProductDetails
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.billing.mapping.toProduct

class PriceUpdateCollector(
    private val viewModel: HowItWorksViewModel
) : FlowCollector<List<ProductDetails>> {

    override suspend fun emit(value: List<ProductDetails>) {
        val targetProductIds = listOf(
            "annual_subscription",
            "monthly_subscription"
        )
        val products = viewModel.subscriptionProductMapper.mapProducts(value.map { it.toProduct() })
        val relevantProducts = products.filter { it.id in targetProductIds }
        // When several products share an id, lastOrNull takes the last one. A missing product or
        // any null step gives null.
        val annualPrice = relevantProducts
            .lastOrNull { it.id == "annual_subscription" }
            ?.basePlan
            ?.price
            ?.formattedPrice
        val monthlyPrice = relevantProducts
            .lastOrNull { it.id == "monthly_subscription" }
            ?.basePlan
            ?.price
            ?.formattedPrice

        // update retries the copy if the state changed concurrently. A null price keeps the
        // previous value, so an empty list leaves both prices unchanged.
        viewModel.uiState.update { current ->
            current.copy(
                yearlyPrice = annualPrice ?: current.yearlyPrice,
                monthlyPrice = monthlyPrice ?: current.monthlyPrice
            )
        }
    }
}
