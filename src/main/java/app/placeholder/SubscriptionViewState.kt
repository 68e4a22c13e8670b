/*
 * Screen state holding product and subscription resources, the selected product and the current
 * purchase action.
 */
package app.placeholder

import belnoza.DataResource
import app.billing.SubscriptionProduct

data class SubscriptionViewState(
    val products: DataResource<List<ProductDetails>>,
    val subscription: DataResource<Subscription>,
    val selectedSubscriptionProduct: SubscriptionProduct?,
    val actionType: PurchaseEvent
)
