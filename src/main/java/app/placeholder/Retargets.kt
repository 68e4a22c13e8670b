package app.placeholder

/** A plan as the paywall lists it, with whether it is the selected one. */
typealias ProductDetails = app.subscription.model.SubscriptionListItem

/** The subscription state the paywall shows: subscribed, failed, or an error. */
typealias Subscription = app.subscription.model.SubscriptionState
