/*
 * Composable content that shows the showcase with the captured theme, enabled flag and both click
 * callbacks.
 */
package app.progress

import androidx.compose.runtime.Composer
import app.ui.recompose.changedFlags
import app.ui.screens.showShowcase

class ProgressButtonContentLambda(
    private val theme: ProgressTheme,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Bit 0 of the captured flags is forced on before changedFlags converts them, e.g. 4
            // becomes 5; the flags argument isn't consulted.
            0 -> showShowcase(theme, enabled, onClick, onLongClick, composer, changedFlags(changed or 1))
            else -> showShowcase(theme, enabled, onClick, onLongClick, composer, changedFlags(changed or 1))
        }
    }
}
