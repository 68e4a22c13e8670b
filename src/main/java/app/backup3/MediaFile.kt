/*
 * Holds a media item's local name and path alongside its source-side name and path.
 */
package app.backup3

data class MediaFile(
	val name: String,
	val path: String,
	val albums: List<Any>,
	val mediaFileType: MediaKind,
	val pathAtSource: String,
	val nameAtSource: String
)
