/*
 * Wraps the portrait content composable so that its arguments can be captured now and invoked
 * later as a composable call.
 */
package app.searching

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

private class ContentLambda(
    val constraints: BoxWithConstraintsScope,
    val state: SearchingForDevicesUiState,
    val left: List<Any>,
    val right: List<Any>,
    val spacing: Float,
    val enabled: Boolean,
    val onClick: (Any) -> Unit,
) {
    /**
     * Forwards every captured value unchanged, in declaration order.
     */
    @Composable
    operator fun invoke() {
        SearchingForDevicesContentPortrait(
            constraints,
            state,
            left,
            right,
            spacing,
            enabled,
            onClick,
        )
    }
}
