/*
 * Captures the arguments for renderPortraitContent and calls it on invoke: modifier holds the
 * BoxScope and deviceList the Modifier. All nine values are passed unchanged and in declaration
 * order.
 */
package app.searching

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

private class SearchingContentLambda(
    val modifier: BoxScope,
    val deviceList: androidx.compose.ui.Modifier,
    val enabled: Boolean,
    val devices: List<Any>,
    val elevation: Float,
    val checked: Boolean,
    val onSelect: (Int) -> Unit,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        renderPortraitContent(
            modifier,
            deviceList,
            enabled,
            devices,
            elevation,
            checked,
            onSelect,
            onBack,
            onRetry,
        )
    }
}
