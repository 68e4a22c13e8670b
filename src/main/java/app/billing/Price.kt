/*
 * Holds a price's currency code, display text and numeric amount.
 */
package app.billing

data class Price(
    val currencyCode: String,
    val formattedPrice: String,
    val amount: Float,
)
