package xg

// Names this package's callers import that are declared in another package.

// The in-app purchases of the share's data packages: the app's Play Billing client.
typealias InAppPurchase = billing.BillingClientLifecycle
