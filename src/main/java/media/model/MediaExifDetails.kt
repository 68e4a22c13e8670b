/*
 * Groups five camera exposure values, all kept as plain strings.
 */
package media.model

data class MediaExifDetails(
    val camera: String,
    val fNumber: String,
    val focalLength: String,
    val exposureTime: String,
    val ISOSpeedRatings: String
)
