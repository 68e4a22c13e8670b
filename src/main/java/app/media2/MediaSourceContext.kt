package app.media2

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.InputStream

/**
 * Reads the media files of the device: a content URI through the context's content resolver, a
 * plain path (no scheme) as a file.
 */
class MediaSourceContext(val context: Context) {

    /** The camera and exposure details stored in the file's EXIF block, or null when it has none or can't be read. */
    fun getExifData(uri: Uri): MediaExifDetails? {
        val exif = try {
            open(uri)?.use { ExifInterface(it) }
        } catch (e: Exception) {
            null
        } ?: return null
        val make = exif.getAttribute(ExifInterface.TAG_MAKE)
        val model = exif.getAttribute(ExifInterface.TAG_MODEL)
        if (make == null && model == null && exif.getAttribute(ExifInterface.TAG_F_NUMBER) == null) {
            return null
        }
        return MediaExifDetails(
            camera = listOfNotNull(make, model).joinToString(" ").ifEmpty { "--" },
            fNumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER)?.let { "f/$it" } ?: "--",
            exposureTime = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)?.let { "${it}s" } ?: "--",
            focalLength = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)?.let { "${it}mm" } ?: "--",
            isoSpeedRatings = exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)?.let { "ISO$it" } ?: "--",
        )
    }

    private fun open(uri: Uri): InputStream? =
        if (uri.scheme == null) File(uri.toString()).inputStream()
        else context.contentResolver.openInputStream(uri)
}

/** One file's EXIF details as the media information dialog shows them ("--" where missing). */
data class MediaExifDetails(
    val camera: String,
    val fNumber: String,
    val exposureTime: String,
    val focalLength: String,
    val isoSpeedRatings: String,
)
