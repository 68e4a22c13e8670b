package app.inapp

// Names this package's callers import that are declared in another package.

/** The in-app purchase billing lifecycle (its errorFlow and productDetailsFlow are what callers read). */
typealias InAppPurchase = billing.BillingClientLifecycle
