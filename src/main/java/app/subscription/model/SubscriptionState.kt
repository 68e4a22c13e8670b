package app.subscription.model

/** The subscription as the subscription screens show it: active, dismissed or failed. */
sealed interface SubscriptionState

/** A subscription that is bought and running. */
data class Active(val subscription: Subscription) : SubscriptionState

/** The user closed the store's purchase sheet. */
object Dismissed : SubscriptionState

/** The purchase or restore failed, for [reason]. */
data class Failed(val reason: FailureReason) : SubscriptionState
