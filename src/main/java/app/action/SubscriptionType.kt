package app.action

/**
 * The period of a subscription product: ObjectAction is weekly, RetryAction monthly and
 * CancelAction annual (as OpenSubscriptionSettingsAction names their cancel events).
 */
interface SubscriptionType {
    companion object {
        @JvmField
        val Weekly: SubscriptionType = ObjectAction.INSTANCE

        @JvmField
        val Monthly: SubscriptionType = RetryAction.INSTANCE

        @JvmField
        val Annual: SubscriptionType = CancelAction.INSTANCE

        @JvmField
        val WEEKLY: SubscriptionType = Weekly

        @JvmField
        val MONTHLY: SubscriptionType = Monthly

        @JvmField
        val YEARLY: SubscriptionType = Annual
    }
}
