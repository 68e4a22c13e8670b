package app.mediainfo

/**
 * Every field holds display text; only camera and otherInformation come from EXIF data.
 */
data class MediaInformationState(
    val uri: String,
    val name: String,
    val date: String,
    val pathOrBucket: String,
    val size: String,
    val resolution: String,
    val shouldShowAdditionalPanel: Boolean,
    val camera: String,
    val megaPixel: String,
    val otherInformation: String
)
