package subscriptions

// Names this package's callers import that are declared in another package.

typealias SubscriptionRepository = subscription.SubscriptionRepository
