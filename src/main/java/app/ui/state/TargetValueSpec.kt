/*
 * Spring animation spec with a damping ratio of 1 and a stiffness of 1500 by default. targetValue,
 * when present, is converted to a vector and passed as VectorizedSpringSpec's third argument, the
 * visibility threshold. Equality compares all three fields, and the hash uses the same three, so
 * equal specs hash alike.
 */
package app.ui.state

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec

class TargetValueSpec(
    val dampingRatio: Float = 1.0f,
    val stiffness: Float = 1500.0f,
    val targetValue: Any? = null
) : AnimationSpec {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Any?, V>): VectorizedAnimationSpec<V> {
        // A null targetValue gives a null vector, so the spring spec's own default threshold
        // applies.
        val resolvedVector = targetValue?.let { converter.convertToVector(it) }
        return VectorizedSpringSpec(dampingRatio, stiffness, resolvedVector)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj is TargetValueSpec) {
            val spec = obj
            // The floats are compared with ==, so specs holding NaN never compare equal, even to
            // themselves.
            if (spec.dampingRatio == dampingRatio && spec.stiffness == stiffness && spec.targetValue == targetValue) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val targetHash = targetValue?.hashCode() ?: 0
        return app.ui.helpers.HashUtils.combine(dampingRatio, targetHash * 31, 31) +
                stiffness.toBits()
    }
}
