package app.provider

import app.subscription.model.SubscriptionState
import belnoza.DataResource

/** What the active subscription screen shows: the subscription, its features and the storage left. */
data class ActiveSubscriptionViewState(
    val subscriptionInfo: DataResource<SubscriptionState>,
    val featuresList: List<Any>,
    val totalPurchasedStorage: String,
    val remainingStorage: String,
)
