/*
 * Holds one subscription product's data; the price, offer and price without the offer may each be
 * absent.
 */
package app.provider

import app.action.SubscriptionType

data class SubscriptionDetail(
    val id: String,
    val description: String,
    val type: SubscriptionType,
    val autoRenewable: Boolean,
    val price: String?,
    val offer: String?,
    val priceWithoutOffer: String?
)
