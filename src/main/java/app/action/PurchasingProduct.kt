/*
 * Pairs a product id with a token string.
 */
package app.action

data class PurchasingProduct(
    val productId: String,
    val token: String,
)
