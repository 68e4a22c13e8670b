/*
 * Captures a gradient progress bar's arguments so the bar can be drawn later by invoking the
 * object. The stored modifier, start, end, color, items, first, second and width go to
 * GradientProgressBar in that order.
 */
package app.ui.screens3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import y8.CapitalizationMapper

class ParamForwardingComposable(
    private val modifier: Modifier,
    private val start: Float,
    private val end: Float,
    private val color: Color,
    private val items: List<Color>,
    private val first: Int,
    private val second: Int,
    private val width: Float,
    private val flags: Int,
    private val extra: Int
) {
    @Composable
    operator fun invoke() {
        CapitalizationMapper.GradientProgressBar(
            modifier,
            start,
            end,
            color,
            items,
            first,
            second,
            width
        )
    }
}
