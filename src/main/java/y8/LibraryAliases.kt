package y8

// Library classes under the names that the callers in this package import.
typealias c_2 = com.android.billingclient.api.BillingClient
typealias d_2 = com.android.billingclient.api.BillingClientStateListener
typealias i_2 = com.android.billingclient.api.BillingResult
typealias p_2 = com.android.billingclient.api.ProductDetails
typealias q_2 = com.android.billingclient.api.ProductDetailsResponseListener
typealias s_2 = com.android.billingclient.api.PurchasesResponseListener
typealias t_2 = com.android.billingclient.api.PurchasesUpdatedListener
