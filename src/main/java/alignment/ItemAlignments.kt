package alignment

import androidx.compose.ui.Alignment

/** Where a list item's box places its content (the clone's network buttons): centred. */
object ItemAlignments {
    /** The item box's content alignment. */
    @JvmField
    val container: Alignment = Alignment.Center

    /** The content's own alignment in the box. */
    @JvmField
    val content: Alignment = Alignment.Center
}
