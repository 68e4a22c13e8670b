/*
 * Pairs a plan token with the price charged for it.
 */
package app.billing

data class Plan(
    val token: String,
    val price: Price,
)
