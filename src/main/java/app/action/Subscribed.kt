/*
 * A PurchaseResult carrying a list of SubscriptionInfo entries.
 */
package app.action

data class Subscribed(val subscriptionInfo: List<SubscriptionInfo>) : PurchaseResult
