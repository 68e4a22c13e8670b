/*
 * Wraps a single path string in a navigation-argument holder.
 */
package app.navigation3

data class PathNavArgs(
    val path: String,
) {
    override fun toString(): String = "NavArgs(path=$path)"
}
