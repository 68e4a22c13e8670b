/*
 * Holds a media file's name, path and size.
 */
package app.media3

public data class MediaFileInfo(
    val name: String,
    val path: String,
    val size: Long,
)
