/*
 * Wraps Media as a MediaGroup; the default count is taken once at construction.
 */
package app.media.analysis

data class SimilarImages(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
