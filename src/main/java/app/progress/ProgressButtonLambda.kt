/*
 * Composable wrapper that either skips or shows the showcase. The showcase gets a DispatchLambda
 * wrapping the content slot and onClick as its first handler, and plain onClick as its second.
 */
package app.progress

import androidx.compose.runtime.Composer
import app.ui.actions2.DispatchLambda
import app.ui.screens.showShowcase

class ProgressButtonLambda(
    private val theme: ProgressTheme,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val content: ContentSlot,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (changed and 0xb == 2 && composer.skipping) {
            // Masking with 0xb keeps bits 0, 1 and 3, so 2 or 6 qualify while 3 or 10 do not.
            composer.skipToGroupEnd()
        } else {
            // The content slot reaches the showcase only through the DispatchLambda, with fixed
            // change flags 8.
            showShowcase(
                theme,
                enabled,
                DispatchLambda(20, content, onClick),
                onClick,
                composer,
                8,
            )
        }
    }
}
