package app.subscription.model

/**
 * Holds the subscription details when subscription succeeds
 */
data class Subscribed(val subscription: Subscription) : AnimationEndReason
