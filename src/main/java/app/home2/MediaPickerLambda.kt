/*
 * Wraps a single CardContainer call as a composable invoke(), passing the state holder, enabled
 * flag, modifier, changed bits and selection callback through unchanged.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.shared.*
import ui.StateHolder

class MediaPickerLambda(
    private val source: StateHolder,
    private val enabled: Boolean,
    private val mediaSource: Modifier,
    private val changedBits: Int,
    private val onSelect: (Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        CardContainer(source, enabled, mediaSource, changedBits, onSelect)
    }
}
