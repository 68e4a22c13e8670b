/*
 * Computes one value derived from an AnchorState each time it is called, with kind choosing which
 * one. Kind 0 gives the progress fraction from the current anchor towards the target anchor. Kind
 * 1 gives the anchor set, and kind 2 pairs it with the settled value. Kind 3 gives the nearest
 * anchor on the side the offset has moved to, and any other kind a target computed from the
 * offset. Kinds 3 and above return the drag target when one is set, and fall back to the current
 * value when the offset is NaN. Nothing is cached; every call reads the state afresh.
 */
package app.flow2

import kotlin.jvm.internal.Lambda

/**
 * Derived values of an [AnchorState]; [kind] selects which one is computed.
 */
class AnchorValueProvider(
    @JvmField val state: AnchorState,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        var fraction = 0.0f
        val state = this.state
        when (kind) {
            0 -> {
                // Progress from the current anchor towards the target anchor, clamped to [0, 1].
                val start = state.anchors().positionOf(state.currentValue())
                // distance is signed, negative when the target anchor lies before the current one,
                // so the division below still grows towards the target.
                val distance = state.anchors().positionOf(state.targetState.value) - start
                val abs = Math.abs(distance)
                // A NaN or near-zero distance means there is no span to divide by, so progress is
                // reported as complete, 1.
                if (!abs.isNaN() && abs > 1e-06f) {
                    val progress = (state.requireOffset() - start) / distance
                    // Example: start 100, target 300, offset 150 gives (150-100)/200 = 0.25. An
                    // offset of 90 gives -0.05, so fraction stays 0. An offset of 305 gives 1.025,
                    // which is clamped to 1.
                    if (!(progress < 1e-06f)) {
                        if (!(progress > 0.999999f)) {
                            fraction = progress
                        } else {
                            fraction = 1.0f
                        }
                    }
                } else {
                    fraction = 1.0f
                }
                return fraction
            }
            1 -> return state.anchors()
            2 -> return state.anchors() to state.settledState.value
            3 -> {
                var value: Any? = state.dragTargetState.value
                if (value == null) {
                    val offset = state.offset()
                    if (!offset.isNaN()) {
                        val current = state.currentValue()
                        val anchors = state.anchors()
                        val position = anchors.positionOf(current)
                        // If the offset sits exactly on the current anchor, or the current anchor
                        // has no position, no side can be chosen and the current value is
                        // returned. A null result from closestAnchor falls back to the current
                        // value in the same way.
                        if (position != offset && !position.isNaN()) {
                            if (position < offset) {
                                value = anchors.closestAnchor(offset, true)
                                if (value != null) {
                                    return value
                                }
                            } else {
                                value = anchors.closestAnchor(offset, false)
                                if (value != null) {
                                    return value
                                }
                            }
                        }
                        value = current
                    } else {
                        value = state.currentValue()
                    }
                }
                return value
            }
            else -> {
                var value: Any? = state.dragTargetState.value
                if (value == null) {
                    val offset = state.offset()
                    if (!offset.isNaN()) {
                        // computeTarget gets zero velocity, so its choice depends only on the
                        // offset and the current value.
                        value = state.computeTarget(offset, 0.0f, state.currentValue())
                    } else {
                        value = state.currentValue()
                    }
                }
                return value
            }
        }
    }
}
