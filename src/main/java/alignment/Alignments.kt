package alignment

import androidx.compose.ui.Alignment

/** The alignments that boxes, rows and columns place children with, as Compose's Alignment gives them. */
object Alignments {

    @JvmField
    val topStart: Alignment = Alignment.TopStart

    @JvmField
    val topEnd: Alignment = Alignment.TopEnd

    @JvmField
    val center: Alignment = Alignment.Center

    @JvmField
    val top: Alignment.Vertical = Alignment.Top

    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    @JvmField
    val end: Alignment.Horizontal = Alignment.End

    @JvmField
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    /** A box's default: children at the top start. */
    @JvmField
    val boxAlignment: Alignment = Alignment.TopStart

    /** A row's default: children at the top. */
    @JvmField
    val rowAlignment: Alignment.Vertical = Alignment.Top

    /** A column's default: children at the start. */
    @JvmField
    val columnAlignment: Alignment.Horizontal = Alignment.Start
}
