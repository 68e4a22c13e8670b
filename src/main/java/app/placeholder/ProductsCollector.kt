/*
 * Collects the repository's product flow into a ProductStateCollector made from the same view
 * model.
 */
package app.placeholder

import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel

suspend fun collectProducts(
    viewModel: SubscriptionProductViewModel,
) {
    viewModel.repository.productFlow.collect(
        ProductStateCollector(viewModel),
    )
}
