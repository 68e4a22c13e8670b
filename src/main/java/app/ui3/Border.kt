package app.ui3

import com.brabedor.datatransferapp.filesharing.R
import graphics.Shape
import shapes.RoundedCornerShapes
import unit.Dp

/**
 * The defaults give a 1 dp blue outline with rounded(16) corners.
 */
data class Border(
    val width: Dp = Dp(1f),
    val color: Int = R.color.blue,
    val shape: Shape = RoundedCornerShapes.rounded(16),
)
