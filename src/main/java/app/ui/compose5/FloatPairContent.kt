/*
 * Holds two floats and passes them unchanged to floatPairLayout whenever it is invoked as a
 * composable.
 */
package app.ui.compose5

import androidx.compose.runtime.Composable
import app.anim.floatPairLayout

class FloatPairContent(private val startX: Float, private val endY: Float) : @Composable () -> Unit {
    @Composable
    override fun invoke() { floatPairLayout(startX, endY) }
}
