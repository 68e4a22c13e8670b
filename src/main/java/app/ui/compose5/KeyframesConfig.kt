/*
 * Fills a keyframes builder with a three-frame float animation whose times are all derived from
 * the given index and duration.
 */
package app.ui.compose5

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
class KeyframesConfig(private val value: Float, private val index: Int, private val duration: Int) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        // Total length is index * 4 ms. For example, index 10 and duration 5 give 40 ms, with
        // frames at 5 ms (value), 15 ms (1.0) and 25 ms (value).
        keyframes.durationMillis = index * 4
        // The first two keyframes share the same easing.
        keyframes.run { value at duration using LinearEasing }
        keyframes.run { 1.0f at duration + index using LinearEasing }
        keyframes.run { value at index * 2 + duration }
    }
}
