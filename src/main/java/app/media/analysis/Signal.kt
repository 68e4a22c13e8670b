/*
 * MediaGroup around a Media list; an empty list gives groupCount zero by default.
 */
package app.media.analysis

data class Signal(
    val media: List<Media>,
    override val groupCount: Int = media.size
) : MediaGroup
