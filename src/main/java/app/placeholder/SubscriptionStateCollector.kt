package app.placeholder

import androidx.compose.ui.platform.s3_2
import app.billing2.ProductRepositoryImpl
import app.json.SupportHolder
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel
import app.flow2.h7_2
import vy.l1_2

suspend fun collectSubscriptionState(
    viewModel: SubscriptionProductViewModel,
) {
    // Throws ClassCastException if the holder or its target has a different type.
    val preferences = (viewModel.repository.source.holder as SupportHolder).target as ProductRepositoryImpl
    val store = preferences.productDetailsFlow
    val source =
        l1_2(store)
    val products = h7_2(source, 11)
    // Suspends until the flow completes.
    products.collect(
        s3_2(viewModel, 17),
    )
}
