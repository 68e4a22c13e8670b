/*
 * Captures a modifier, label, item list, flags, weight, icon resource and click handler, and on a
 * composable invoke() passes them in that order to MediaSectionContent.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.shared.*

class ScreenSectionLambda(
    private val mediaSource: Modifier,
    private val label: String,
    private val items: List<Any?>,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val weight: Float,
    private val iconRes: Int,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        MediaSectionContent(mediaSource, label, items, enabled, visible, weight, iconRes, onClick)
    }
}
