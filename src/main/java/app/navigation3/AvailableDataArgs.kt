/*
 * Carries the single data string that the available data dialog shows.
 */
package app.navigation3

data class AvailableDataArgs(
    val data: String,
) {
    override fun toString(): String = "NavArgs(data=$data)"
}
