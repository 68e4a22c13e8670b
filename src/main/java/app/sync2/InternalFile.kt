/*
 * Holds a received file's stored name, its name at the sender, and its path.
 */
package app.sync2

data class InternalFile(
    val name: String,
    val nameAtSource: String,
    val path: String
)
