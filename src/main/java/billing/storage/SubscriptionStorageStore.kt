package billing.storage

/**
 * The storage a user may use for remote shares: bought data packs, the subscription's monthly
 * allowance and when it and the trial expire (all in bytes or ms since the epoch).
 */
interface SubscriptionStorageStore {
    fun getPurchasedStorage(): Long

    fun getStorageExpiryDate(): Long

    fun getRemainingStorage(): Long

    fun getSubTrialExpiryDate(): Long

    fun renewSubscription()
}
