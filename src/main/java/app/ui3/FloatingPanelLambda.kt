/*
 * Composable wrapper that passes its width and visibility flag to addSpacer.
 */
package app.ui3

import androidx.compose.runtime.Composable
import app.ui.screens.addSpacer

class FloatingPanelLambda(
    private val width: Float,
    private val visible: Boolean,
) {
    @Composable
    fun render() {
        addSpacer(width, visible)
    }
}
