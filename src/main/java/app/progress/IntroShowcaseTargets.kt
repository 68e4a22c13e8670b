/*
 * Describes one showcase target by its index, layout coordinates, style and content function.
 */
package app.progress

import androidx.compose.ui.layout.LayoutCoordinates

data class IntroShowcaseTargets(val index: Int, val coordinates: LayoutCoordinates, val style: BookmarkRepository, val content: Function3<*, *, *, *>)
