package repository

/** Holds the billing lifecycle that purchases go through. */
class BillingRepository(val billingLifecycle: Any)
