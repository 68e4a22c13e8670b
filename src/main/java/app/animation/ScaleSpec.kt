/*
 * Immutable value holding a scale factor, a Long transform origin and an animation spec, compared
 * and hashed field by field.
 */
package app.animation

import graphics.ColorValue
import transition.AnimSpec

class ScaleSpec(
    val scale: Float,
    val transformOrigin: Long,
    val animationSpec: AnimSpec
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ScaleSpec) {
            return false
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the floatToIntBits used in hashCode.
        if (java.lang.Float.compare(this.scale, other.scale) != 0) {
            return false
        }
        if (this.transformOrigin != other.transformOrigin) {
            return false
        }
        if (this.animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = java.lang.Float.floatToIntBits(this.scale) * 31
        val b = this.transformOrigin
        // Computes ((scaleBits * 31 + foldedOrigin) * 31) + specHash, where the Long is folded by
        // xoring its high and low halves.
        return this.animationSpec.hashCode() + ((b xor (b ushr 32)).toInt() + i) * 31
    }

    override fun toString(): String {
        return "Scale(scale=" + this.scale + ", transformOrigin=" + ColorValue.describe(this.transformOrigin) + ", animationSpec=" + this.animationSpec + ")"
    }
}
