package y8

// Library classes under the names that the callers in this package import.
typealias i_2 = com.android.billingclient.api.BillingResult
typealias p_2 = com.android.billingclient.api.ProductDetails
