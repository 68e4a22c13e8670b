/*
 * Describes a received media file: its stored path and name, its source path and name, and its
 * albums.
 */
package app.sync2

data class Media(
    val path: String,
    val albums: List<String>,
    val pathAtSource: String,
    val name: String,
    val nameAtSource: String
    )
