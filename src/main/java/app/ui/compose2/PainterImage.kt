package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.compose.image.RealSubcomposeAsyncImageScope

/**
 * Draws an image painter inside a subcomposed async image: by default the scope's own painter with
 * the scope's description, alignment, scale, alpha and colour filter. With [clipToBounds] the
 * drawing is clipped to the image's bounds.
 */
@Composable
fun PainterImage(
    scope: RealSubcomposeAsyncImageScope,
    modifier: Modifier = Modifier,
    imageSource: Painter = scope.painter,
    contentDescription: String? = scope.contentDescription,
    alignment: Alignment = scope.alignment,
    contentScale: ContentScale = scope.contentScale,
    alpha: Float = scope.alpha,
    colorFilter: ColorFilter? = scope.colorFilter,
    clipToBounds: Boolean = scope.clipToBounds,
) {
    Image(
        painter = imageSource,
        contentDescription = contentDescription,
        modifier = if (clipToBounds) modifier.clipToBounds() else modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
