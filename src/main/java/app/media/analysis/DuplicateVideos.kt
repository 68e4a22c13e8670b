/*
 * MediaGroup over a Media list; groupCount equals its size unless passed explicitly.
 */
package app.media.analysis

data class DuplicateVideos(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
