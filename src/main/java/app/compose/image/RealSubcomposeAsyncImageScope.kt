package app.compose.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImagePainter
/**
 * Receiver scope handed to the image content lambdas; layout calls are delegated to [parentScope].
 */
data class RealSubcomposeAsyncImageScope(
    val parentScope: BoxScope,
    val painter: AsyncImagePainter,
    val contentDescription: String?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val clipToBounds: Boolean,
) : BoxScope by parentScope
