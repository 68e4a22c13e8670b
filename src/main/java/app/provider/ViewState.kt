/*
 * Groups the subscription resource, the feature list, and the expiry and storage strings as one
 * value.
 */
package app.provider

import belnoza.DataResource

data class ViewState(
    val subscription: DataResource<*>,
    val featuresList: List<ActiveFeature>,
    val subscriptionExpiryInfo: String,
    val totalPurchasedStorage: String
)
