/*
 * Chooses what to compose for an async image from the painter's current state. Loading, success
 * and error each map to their own optional content lambda, which receives the scope and that same
 * state. Any state outside these three, or a missing lambda, leads to PainterImage with the scope
 * instead.
 */
package app.compose.image

import androidx.compose.runtime.Composable
import app.ui.compose2.PainterImage
import coil.compose.AsyncImagePainter

class ImageStateContentLambda(
    private val loadingContent: (
    @Composable
    RealSubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit
    )?,
    private val successContent: (
    @Composable
    RealSubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit
    )?,
    private val errorContent: (
    @Composable
    RealSubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit
    )?,
) {
    @Composable
    operator fun invoke(subcomposeImageScope: RealSubcomposeAsyncImageScope) {
        // The state is read once, so the value that selects the lambda is the same value passed
        // into it.
        val state = subcomposeImageScope.painter.state
        // Coil's other state, Empty, falls to the else branch and so always ends in PainterImage.
        val content = when (state) {
            is AsyncImagePainter.State.Loading -> loadingContent
            is AsyncImagePainter.State.Success -> successContent
            is AsyncImagePainter.State.Error -> errorContent
            else -> null
        }
        // Without matching content the plain painter image is shown.
        content?.invoke(subcomposeImageScope, state)
            ?: PainterImage(subcomposeImageScope)
    }
}
