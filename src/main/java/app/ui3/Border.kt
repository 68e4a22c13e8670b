package app.ui3

import com.brabedor.datatransferapp.filesharing.R
import graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import unit.Dp

/**
 * The defaults give a 1 dp blue outline with rounded(16) corners.
 */
data class Border(
    val width: Dp = Dp(1f),
    val color: Int = R.color.blue,
    val shape: Shape = RoundedCornerShape(16),
)
