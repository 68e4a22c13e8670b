/*
 * An ActionMarker holding one title; instances with equal titles are equal.
 */
package media.model

data class MediaSelection(
    val title: String
) : ActionMarker()
