/*
 * Wraps a Media list as a MediaGroup whose count defaults to the list length.
 */
package app.media.analysis

data class ScreenShots(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
