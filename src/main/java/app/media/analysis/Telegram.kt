/*
 * Wraps a Media list as a MediaGroup, counting entries unless told otherwise.
 */
package app.media.analysis

data class Telegram(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
