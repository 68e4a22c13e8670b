/*
 * Stores the arguments of a ShowCaseOverlay call so that it can be rerun as a Composer lambda.
 * Each call passes the stored changed value with its lowest bit set through updateChangedFlags and
 * ignores invocationFlags.
 */
package ui

import androidx.compose.runtime.Composer
import app.progress.ProgressState
import app.ui.screens.ShowCaseOverlay
import composeutil.ComposeUtils
class ComposableInvoker(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val state: ProgressState,
    private val selected: Boolean,
    private val content: Function3<*, *, *>,
    private val changed: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, invocationFlags: Int) {
        ShowCaseOverlay(enabled, onClick, state, selected, content, composer, ComposeUtils.updateChangedFlags(changed or 1), flags)
    }
}
