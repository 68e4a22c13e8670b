/*
 * Wraps a Media list as a MediaGroup; the count defaults to the number of entries.
 */
package app.media.analysis

data class Notes(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
