package navigation

/** The subscription screens' router, which SubscriptionFragment is injected with. */
interface SubscriptionRouter
