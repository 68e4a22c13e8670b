package app.ui.compose5

import app.ui.state.b0_2
import app.ui.state.s0_2

class KeyframesConfig(private val value: Float, private val index: Int, private val duration: Int) : (s0_2<Float>) -> Unit {
    override fun invoke(keyframes: s0_2<Float>) {
        // Example: with index 100 and duration 50, this is 400, and the calls below get 50, 150
        // and 250.
        keyframes.a = index * 4
        // The first two keyframes share the same easing.
        keyframes.a(duration, value).b = b0_2.d
        keyframes.a(duration + index, 1.0f).b = b0_2.d
        keyframes.a(index * 2 + duration, value)
    }
}
