/*
 * Wraps a Media list as a MediaGroup, with count defaulting to size.
 */
package app.media.analysis

data class Facebook(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
