package app.subscription.model

import app.billing.SubscriptionProduct

/**
 * Data wrapper class to show if the product item is selected.
 */
data class SubscriptionListItem(
    val item: SubscriptionProduct,
    val selected: Boolean
)
