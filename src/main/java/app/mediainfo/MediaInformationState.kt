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
) {
    /**
     * The state as the media information screen first shows it, from the values in the order that
     * the screen builds them: the file's location is both its uri and its path, and a missing name
     * reads as its title.
     */
    constructor(
        name: String?,
        size: String,
        path: String?,
        title: String,
        resolution: String,
        camera: String,
        megaPixel: String,
        date: String,
        otherInformation: String,
        shouldShowAdditionalPanel: Boolean,
    ) : this(
        path.orEmpty(), name ?: title, date, path.orEmpty(), size, resolution,
        shouldShowAdditionalPanel, camera, megaPixel, otherInformation
    )
}
