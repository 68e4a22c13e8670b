package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The arrangements that rows and columns are laid out with, as Compose's Arrangement gives them. */
object Arrangements {

    /** Children [space] dp apart, in a row or a column. */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val center: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val spaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmField
    val spaceEvenly: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    /** A column's default: children from the top. */
    @JvmField
    val columnArrangement: Arrangement.Vertical = Arrangement.Top
}
