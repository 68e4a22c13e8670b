/*
 * Captures the arguments for showOptionalPanel and replays them unchanged each time the object is
 * invoked as a composable, so the panel can be passed around as a composable lambda.
 */
package app.ui.compose5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.screens.showOptionalPanel
import app.ui.lazy.q0_2
class MediaFilterContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val uiState: q0_2,
    private val visible: Boolean,
    private val loading: Boolean,
    private val onEvent: (Any?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showOptionalPanel(modifier, enabled, uiState, visible, loading, onEvent)
    }
}
