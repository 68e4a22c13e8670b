/*
 * Wraps a Media list as a MediaGroup, counting its entries by default.
 */
package app.media.analysis

data class AllMedia(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
