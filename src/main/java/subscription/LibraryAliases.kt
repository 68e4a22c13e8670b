package subscription

// Library classes under the names this package's callers use.

typealias ProductDetails = com.android.billingclient.api.ProductDetails
