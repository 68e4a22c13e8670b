/*
 * Describes an outline whose defaults are a width of 1 dp, the blue color resource id and corners
 * rounded by 16 percent.
 */
package app.ui3

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.brabedor.datatransferapp.filesharing.R
import androidx.compose.foundation.shape.RoundedCornerShape
data class Border(
    val width: Dp = Dp(1f),
    val color: Int = R.color.blue,
    val shape: Shape = RoundedCornerShape(16),
)
