/*
 * Holds one subscription's details and returns them unchanged as its ScreenProvider screen.
 */
package app.provider

data class ActiveSubscription(
    val subscriptionDetail: SubscriptionDetail
) : ScreenProvider {
    override fun getScreen(): SubscriptionDetail = subscriptionDetail
}
