package app.compose.image

import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Resolves an image's size from the layout constraints that its box publishes to
 * [constraintsFlow]: the size waits for the first non-zero constraints; a bounded side gives its
 * maximum in pixels, an unbounded one stays undefined.
 */
class ConstraintsSizeResolver : SizeResolver {
    val constraintsFlow = MutableSharedFlow<Constraints>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override suspend fun size(): Size = constraintsFlow.mapNotNull { it.toSizeOrNull() }.first()

    private fun Constraints.toSizeOrNull(): Size? {
        if (maxWidth == 0 || maxHeight == 0) return null
        val width = if (hasBoundedWidth) Dimension.Pixels(maxWidth) else Dimension.Undefined
        val height = if (hasBoundedHeight) Dimension.Pixels(maxHeight) else Dimension.Undefined
        return Size(width, height)
    }
}
