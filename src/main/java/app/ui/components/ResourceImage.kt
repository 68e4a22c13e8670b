package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An icon's side, in dp. */
class IconDimension(val dp: Int)

/** The drawable [resId] drawn at [size], tinted by [colorFilter]. */
@Composable
fun ResourceImage(resId: Int, contentDescription: String?, colorFilter: ColorFilter? = null, size: IconDimension) {
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = Modifier.size(size.dp.dp),
        colorFilter = colorFilter,
    )
}
