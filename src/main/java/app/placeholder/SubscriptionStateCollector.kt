/*
 * Maps each product-details emission through toProduct, the mapper and transformProducts, then
 * stores the list and refreshes the UI state.
 */
package app.placeholder

import belnoza.DataResource
import app.billing2.PurchaseRepository
import repository.BillingRepository
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel
import app.billing.mapping.toProduct
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

suspend fun collectSubscriptionState(
    viewModel: SubscriptionProductViewModel,
) {
    // Both casts require these exact runtime types, or a ClassCastException is thrown.
    val preferences = (viewModel.repository.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PurchaseRepository
    val store = preferences.productDetailsFlow
    val source =
        store
    val products = source.map { details -> viewModel.transformProducts(viewModel.subscriptionProductMapper.mapProducts(details.map { it.toProduct() })) }
    products.collect { list ->
        viewModel.products.clear()
        viewModel.products.addAll(list)
        viewModel.uiState.update { it.copy(products = DataResource(data = viewModel.buildProductItems(it.selectedSubscriptionProduct))) }
    }
}
