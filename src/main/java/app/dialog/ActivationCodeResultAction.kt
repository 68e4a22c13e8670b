/*
 * Wraps a dialog result as a no-argument callable that, when invoked, returns the cell text and
 * pin value through the navigator.
 */
package app.dialog

import androidx.compose.runtime.MutableState
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult
import navresult.ResultNavigator
import app.ui.helpers.UiHelpers

class ActivationCodeResultAction(
    private val emitter: ResultNavigator,
    private val cellState: MutableState<String?>,
    private val pinValue: ConnectionStatus
) : () -> Unit {
    override fun invoke() {
        // Read at invoke time, so later edits are included; null becomes an empty string.
        val cellValue = cellState.value
        UiHelpers.saveResultAndPop(emitter, ActivationCodeDialogResult(cellValue.orEmpty(), pinValue))
    }
}
