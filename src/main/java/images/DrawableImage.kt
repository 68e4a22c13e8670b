package images

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/** A drawable resource as an image, tinted when [tint] is given. */
@Composable
fun DrawableImage(modifier: Modifier = Modifier, drawableRes: Int, tint: Color? = null) {
    Image(
        painter = painterResource(drawableRes),
        contentDescription = null,
        modifier = modifier,
        colorFilter = tint?.let { ColorFilter.tint(it) },
    )
}
