/*
 * A price as currency code, display text and a Long amount.
 */
package app.action

data class Price(
    val currencyCode: String,
    val formattedPrice: String,
    val amount: Long,
)
