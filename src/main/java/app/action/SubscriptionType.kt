package app.action

/**
 * The period of a subscription product. The three instances are the Java singletons that
 * implement this interface.
 */
interface SubscriptionType {
    companion object {
        @JvmField
        val Weekly: SubscriptionType = CancelAction.INSTANCE

        @JvmField
        val Monthly: SubscriptionType = ObjectAction.INSTANCE

        @JvmField
        val Annual: SubscriptionType = RetryAction.INSTANCE

        @JvmField
        val WEEKLY: SubscriptionType = Weekly

        @JvmField
        val MONTHLY: SubscriptionType = Monthly

        @JvmField
        val YEARLY: SubscriptionType = Annual
    }
}
