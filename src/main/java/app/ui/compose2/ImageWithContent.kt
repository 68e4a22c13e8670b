package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import app.compose.image.AllGrantedState
import app.compose.image.RealSubcomposeAsyncImageScope
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage

/**
 * Loads the image that [scope] names (its model, loader and model equality) and shows it through
 * [content], which runs in a [RealSubcomposeAsyncImageScope] over the loading painter; without
 * content the painter is drawn as it is. [onLoading] and [onSuccess] hear those two load states.
 */
@Composable
fun ImageWithContent(
    scope: AllGrantedState,
    contentDescription: String?,
    modifier: Modifier,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
    clipToBounds: Boolean,
    content: (@Composable RealSubcomposeAsyncImageScope.() -> Unit)?,
) {
    SubcomposeAsyncImage(
        model = scope.model,
        contentDescription = contentDescription,
        imageLoader = scope.imageLoader,
        modifier = modifier,
        onState = { state ->
            when (state) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                else -> Unit
            }
        },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
        modelEqualityDelegate = scope.modelEqualityDelegate,
    ) {
        val imageScope = RealSubcomposeAsyncImageScope(
            parentScope = this,
            painter = painter,
            contentDescription = this.contentDescription,
            alignment = this.alignment,
            contentScale = this.contentScale,
            alpha = this.alpha,
            colorFilter = this.colorFilter,
            clipToBounds = this.clipToBounds,
        )
        if (content != null) {
            imageScope.content()
        } else {
            PainterImage(imageScope)
        }
    }
}
