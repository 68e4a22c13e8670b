package billingapi

// Play Billing classes under the names that the callers in this package import.
typealias BillingOutcome = com.android.billingclient.api.BillingResult
typealias BillingSetupListener = com.android.billingclient.api.BillingClientStateListener
typealias PlayBillingClient = com.android.billingclient.api.BillingClient
typealias PurchasesListener = com.android.billingclient.api.PurchasesUpdatedListener
