/*
 * Records the revenue value of one ad impression with its unit, format and source.
 */
package app.core.model

data class AdImpression private constructor(
    val platform: String,
    val unitName: String,
    val format: String,
    val source: String,
    val value: Double,
    val currency: String,
) {
    /**
     * Sets platform to appLovin and currency to USD, so callers supply only the other four values.
     */
    constructor(
        unitName: String,
        format: String,
        source: String,
        value: Double,
    ) : this("appLovin", unitName, format, source, value, "USD")
}
