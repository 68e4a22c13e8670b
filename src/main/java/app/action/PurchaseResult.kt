package app.action

/** The outcome of the subscription billing: Subscribed, SubscriptionFailed or DismissAction. */
interface PurchaseResult
