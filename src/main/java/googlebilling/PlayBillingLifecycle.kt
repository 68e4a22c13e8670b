package googlebilling

/**
 * The subscriptions' Play Billing lifecycle under the name the subscription launcher casts it to;
 * the application casts the same object to PurchaseRepository.
 */
typealias PlayBillingLifecycle = app.billing2.PurchaseRepository
