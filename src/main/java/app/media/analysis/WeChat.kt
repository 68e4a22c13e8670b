/*
 * Holds a Media list as a MediaGroup; groupCount defaults to list size.
 */
package app.media.analysis

data class WeChat(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
