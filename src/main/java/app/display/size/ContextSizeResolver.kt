/*
 * Resolves a square pixel size from the larger side of the screen, read from the context's display
 * metrics.
 */
package app.display.size

import android.content.Context
import coil.size.Dimension
import kotlin.math.max

/** A [SizeResolver] that computes the size from the maximum screen size. */
internal class ContextSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun size(): PixelSize {
        // A 1080×2400 display gives 2400, so the result is 2400×2400.
        val size = context.resources.displayMetrics.run { max(widthPixels, heightPixels) }
        val dimension = Dimension.Pixels(size)
        return PixelSize(dimension, dimension)
    }

    /**
     * Two resolvers are equal when they wrap the same context, consistent with hashCode.
     */
    override fun equals(other: Any?) = other is ContextSizeResolver && context == other.context

    override fun hashCode() = context.hashCode()
}
