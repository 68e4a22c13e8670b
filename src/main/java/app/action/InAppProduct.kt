/*
 * Holds one in-app product's id, price text and product type.
 */
package app.action

data class InAppProduct(
    val id: String,
    val price: String,
    val type: InAppProductType,
)
