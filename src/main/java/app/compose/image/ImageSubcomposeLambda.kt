/*
 * Stores a scope, a painter and drawing settings, and when called composes PainterImage with every
 * stored field passed by name. The imageSource painter is held separately from the scope, so it
 * need not be the painter the scope carries.
 */
package app.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.ui.compose2.PainterImage

class ImageSubcomposeLambda(
    private val scope: RealSubcomposeAsyncImageScope,
    private val modifier: Modifier,
    private val imageSource: Painter,
    private val contentDescription: String?,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
    private val clipToBounds: Boolean,
) {
    @Composable
    operator fun invoke() {
        // No value is changed on the way through, so alpha, colorFilter and clipToBounds reach
        // PainterImage exactly as given.
        PainterImage(
            scope = scope,
            modifier = modifier,
            imageSource = imageSource,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            clipToBounds = clipToBounds,
        )
    }
}
