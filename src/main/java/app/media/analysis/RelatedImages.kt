/*
 * Holds Media as a MediaGroup, with groupCount defaulting to media.size.
 */
package app.media.analysis

data class RelatedImages(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
