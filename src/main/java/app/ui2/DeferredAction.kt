/*
 * Runs one of two actions when invoked with no arguments, chosen by kind. For kind 0 it hands the
 * target to a0.a_2.z. For any other kind it treats the target as n0.d_2. The captured value
 * becomes the new lower bound and the existing g stays the upper bound. Both bounds are converted
 * to vectors, checked dimension by dimension, and then stored. Finally, unless d is true, the
 * current value is re-clamped and written back.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

// kind 非 0 时更新 Animatable 的上下界，并在未运行时把当前值限制到新边界内。
class DeferredAction(
    @JvmField val value: Float,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        perform()
        return Unit
    }

    fun perform() {
        val kind = this.kind
        val value = this.value
        val target = this.target
        when (kind) {
            0 -> {
                a0.a_2.z(target)
                if ((null as Float?) != value) {
                    a0.a_2.z(target)
                }
            }
            else -> {
                val animatable = target as n0.d_2
                val lowerBound: Float? = value
                val upperBound = animatable.g
                val converter = animatable.a
                // A null bound falls back to the stored vector: j for the lower bound, k for the
                // upper.
                val lowerVector = (if (lowerBound == null) null else converter.a.invoke(lowerBound) as n0.s_2?)
                    ?: animatable.j
                val upperVector = (if (upperBound == null) null else converter.a.invoke(upperBound) as n0.s_2?)
                    ?: animatable.k
                val size = lowerVector.b()
                for (i in 0 until size) {
                    // The negated <= also rejects NaN components. Example: lower (0, 5) against
                    // upper (10, 3) fails at index 1.
                    if (!(lowerVector.a(i) <= upperVector.a(i))) {
                        throw IllegalStateException(
                            "Lower bound must be no greater than upper bound on *all* dimensions. The provided lower bound: " +
                                lowerVector + " is greater than upper bound " + upperVector + " on index " + i
                        )
                    }
                }
                // Fields are assigned only after every dimension passes, so a failed check leaves
                // the old bounds in place.
                animatable.l = lowerVector
                animatable.m = upperVector
                animatable.g = upperBound
                animatable.f = lowerBound
                // When d is false, f() is passed through d(...). The result is written to c.c only
                // if it differs, so an unchanged value causes no state write.
                if (!(animatable.d.getValue() as Boolean)) {
                    val clamped = animatable.d(animatable.f())
                    if (clamped != animatable.f()) {
                        animatable.c.c.setValue(clamped)
                    }
                }
            }
        }
    }
}
