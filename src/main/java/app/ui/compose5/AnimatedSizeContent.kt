/*
 * Wraps one of two composable animations in a function object, so it can be passed wherever a
 * composable lambda is expected. The public constructor used decides which animation invoke runs.
 */
package app.ui.compose5

import androidx.compose.runtime.Composable
import app.anim.animateSizeChange
import app.searching.BallScaleAnimation

class AnimatedSizeContent private constructor(
    private val variant: Int,
    private val startValue: Float,
    private val count: Int,
    private val endValue: Float
) : @Composable () -> Unit {
    constructor(startValue: Float, count: Int, endValue: Float) : this(0, startValue, count, endValue)
    /**
     * The two public constructors differ only in where count sits in the parameter list. The first
     * stores variant 0 (animateSizeChange) and this one stores variant 1 (BallScaleAnimation).
     */
    constructor(count: Int, startValue: Float, endValue: Float) : this(1, startValue, count, endValue)

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> animateSizeChange(startValue, endValue, count)
            else -> BallScaleAnimation(startValue, endValue, count)
        }
    }
}
