/*
 * Stores every argument of an async image call as fields so that a composable can later run
 * ImageWithContent with them. Calling the object as a function forwards all of the fields by name,
 * including the optional loading and success callbacks and the optional content lambda. Nothing is
 * computed or checked here; whatever ImageWithContent does with nulls or with the scope applies
 * unchanged.
 */
package app.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import app.ui.compose2.ImageWithContent
import coil.compose.AsyncImagePainter

class AsyncImageContentLambda(
    private val scope: AllGrantedState,
    private val contentDescription: String?,
    private val modifier: Modifier,
    private val onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
    private val onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
    private val filterQuality: FilterQuality,
    private val clipToBounds: Boolean,
    private val content: (@Composable RealSubcomposeAsyncImageScope.() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        // Each field goes to the parameter of the same name, so a null onLoading, onSuccess or
        // content reaches ImageWithContent as null.
        ImageWithContent(
            scope = scope,
            contentDescription = contentDescription,
            modifier = modifier,
            onLoading = onLoading,
            onSuccess = onSuccess,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
            clipToBounds = clipToBounds,
            content = content,
        )
    }
}
