/*
 * Used as the body of a constraints-aware box. On each call it hands the box's current constraints
 * to the size resolver's constraints flow. It then wraps the box scope, the painter and the stored
 * drawing settings in a RealSubcomposeAsyncImageScope and runs the stored content with that scope
 * as receiver.
 */
package app.compose.image

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.size.SizeResolver

class ImageScopeContentLambda(
    private val scope: SizeResolver,
    private val content: @Composable RealSubcomposeAsyncImageScope.() -> Unit,
    private val painter: AsyncImagePainter,
    private val contentDescription: String?,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
    private val clipToBounds: Boolean,
) {
    /**
     * Precondition: scope must really be a ConstraintsSizeResolver, since any other SizeResolver
     * makes the cast throw ClassCastException before the content composes.
     */
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Publish the measured constraints to the size resolver before composing the content.
        val constraints = boxWithConstraintsScope.constraints
        (scope as ConstraintsSizeResolver).constraintsFlow.tryEmit(constraints)
        // A fresh scope is built on every call; it is a data class, so two scopes built from equal
        // values compare equal.
        RealSubcomposeAsyncImageScope(
            parentScope = boxWithConstraintsScope,
            painter = painter,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            clipToBounds = clipToBounds,
        ).content()
    }
}
