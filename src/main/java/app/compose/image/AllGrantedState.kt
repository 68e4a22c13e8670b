package app.compose.image

import coil.ImageLoader
import coil.compose.EqualityDelegate

/**
 * What an async image loads: its [model], the loader that loads it, and how two models are
 * compared. Two states are equal when their loaders are equal and the delegate finds their models
 * equal, so a new state with an equal model does not start a new load.
 */
class AllGrantedState(
    val model: Any?,
    val modelEqualityDelegate: EqualityDelegate,
    val imageLoader: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AllGrantedState &&
            modelEqualityDelegate == other.modelEqualityDelegate &&
            modelEqualityDelegate.equals(model, other.model) &&
            imageLoader == other.imageLoader
    }

    override fun hashCode(): Int {
        var result = modelEqualityDelegate.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode(model)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
