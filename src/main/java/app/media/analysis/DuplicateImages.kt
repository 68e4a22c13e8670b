/*
 * Holds a Media list as a MediaGroup whose groupCount defaults to list size.
 */
package app.media.analysis

data class DuplicateImages(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
