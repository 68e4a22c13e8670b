/*
 * Wraps a list of in-app products as an InAppResult.
 */
package app.action

data class Products(val list: List<InAppProduct>) : InAppResult
