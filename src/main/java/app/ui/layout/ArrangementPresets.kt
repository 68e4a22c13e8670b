package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The arrangements that rows and columns are laid out with, as Compose's Arrangement gives them. */
object ArrangementPresets {

    /** Children [space] dp apart, in a row or a column. */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** A row's default: children from the start. */
    @JvmField
    val rowArrangement: Arrangement.Horizontal = Arrangement.Start

    /** A column's default: children from the top. */
    @JvmField
    val columnArrangement: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val defaultVertical: Arrangement.Vertical = Arrangement.Top
}
