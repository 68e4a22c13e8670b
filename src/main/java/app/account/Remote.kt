/*
 * A TransferMode2 carrying any nullable payload, compared by value as a data class.
 */
package app.account

data class Remote(val data: Any?) : TransferMode2
