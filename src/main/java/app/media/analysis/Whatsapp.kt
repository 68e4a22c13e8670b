/*
 * Wraps a Media list as a MediaGroup with a size-based default groupCount.
 */
package app.media.analysis

data class Whatsapp(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
