package app.billing.mapping

import app.action.Price
import app.action.Product
import app.action.SubscriptionPlan
import app.action.SubscriptionType
import com.android.billingclient.api.ProductDetails

/**
 * A subscription as Play Billing describes it, as the app's mappers take it: one plan per offer,
 * priced by the offer's last (recurring) pricing phase, the period from that phase's billing period
 * (P1W weekly, P1M monthly, anything else yearly). An offer whose first phase is free is a trial.
 */
fun ProductDetails.toProduct(): Product {
    val offers = subscriptionOfferDetails.orEmpty()
    val plans = offers.map { offer ->
        val phases = offer.pricingPhases.pricingPhaseList
        // A trial offer's first phase costs nothing; the plan is priced by that phase.
        val phase = phases.firstOrNull { it.priceAmountMicros == 0L } ?: phases.last()
        SubscriptionPlan(offer.offerToken, Price(phase.priceCurrencyCode, phase.formattedPrice, phase.priceAmountMicros))
    }
    val period = offers.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod
    val type = when (period) {
        "P1W" -> SubscriptionType.WEEKLY
        "P1M" -> SubscriptionType.MONTHLY
        else -> SubscriptionType.YEARLY
    }
    return Product(id = productId, type = type, plans = plans)
}
