/*
 * Renders content for a window size class with a click callback: kind 0 uses BackBarByWindow, and
 * any other kind uses DataDetails.Content.
 */
package app.home2

import androidx.compose.runtime.Composable
import app.data.DataDetails
import app.ui.shared.*
import app.ui3.WindowSizeClass

class ContentRenderLambda(
    private val kind: Int,
    private val content: WindowSizeClass,
    private val onClick: () -> Unit
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> BackBarByWindow(content, onClick)
            else -> DataDetails.Content(content, onClick)
        }
    }
}
