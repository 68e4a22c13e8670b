package app.flow2

import app.config.AnchorConfigLambda
import app.unit.DensityInfo
import kotlin.jvm.internal.Lambda

/**
 * Stores the density on the holder, rebuilds the anchors and hands them to the anchor state.
 */
class UpdateAnchorsAction(
    @JvmField val holder: AnchorHolder,
    @JvmField val density: DensityInfo,
    @JvmField val scale: Float,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val holder = this.holder
        // The density is stored before the anchors are rebuilt.
        holder.density = density
        val scale = this.scale
        val config = AnchorConfigLambda(8, scale, 0.0f)
        val builder = AnchorBuilder()
        config.invoke(builder)
        val anchors = builder.anchors
        val anchorSet = AnchorSet(anchors)
        val state = holder.state
        val offsetIsNaN = state.offset().isNaN()
        val settled = state.settledState
        val target: Any?
        // Without a valid offset, keep the settled value as the target.
        if (!offsetIsNaN) {
            // Takes the anchor nearest the offset. If the new set gives none, for example because
            // it is empty, the settled value is kept.
            var nearest = anchorSet.nearestAnchor(state.offset())
            if (nearest == null) {
                nearest = settled.value
            }
            target = nearest
        } else {
            target = settled.value
        }
        state.updateAnchors(anchorSet, target)
        return Unit
    }
}
