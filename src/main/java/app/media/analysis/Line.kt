/*
 * Wraps Media in a MediaGroup; callers may pass a groupCount other than media.size.
 */
package app.media.analysis

data class Line(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
