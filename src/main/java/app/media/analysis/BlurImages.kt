/*
 * Wraps a Media list as a MediaGroup; groupCount defaults to the list size.
 */
package app.media.analysis

data class BlurImages(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
