/*
 * Pairs an app.contract.Destination direction with a popup flag as value data.
 */
package result2

data class Destination(val direction: app.contract.Destination, val popup: Boolean)
