/*
 * Holds the arguments for a MediaSection and renders it when invoked as a composable, forwarding
 * the title, items, selected index, flags, weight and click handler unchanged.
 */
package app.home2

import androidx.compose.runtime.Composable
import app.ui.shared.*

class ScreenContentLambda(
    private val title: String,
    private val items: List<Any?>,
    private val selectedIndex: Int,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val weight: Float,
    private val pressed: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        MediaSection(title, items, selectedIndex, enabled, visible, weight, pressed, onClick)
    }
}
