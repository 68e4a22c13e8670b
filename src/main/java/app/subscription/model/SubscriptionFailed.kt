package app.subscription.model

/**
 * Holds the reason when subscription purchase failed
 */
data class SubscriptionFailed(val subscriptionFailedReason: AlbumSyncer) : AnimationEndReason {

    /**
     * Prints as Failed(...) rather than the default SubscriptionFailed(...) form.
     */
    override fun toString(): String = "Failed(subscriptionFailedReason=$subscriptionFailedReason)"
}
