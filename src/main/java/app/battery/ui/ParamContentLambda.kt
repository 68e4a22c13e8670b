/*
 * Composable lambda that renders stored content through one of two screens, selected by kind.
 */
package app.battery.ui

import androidx.compose.runtime.Composer
import app.common.ViewModelScopes
import app.compose.ChangedFlags
import app.ui.screens.ScreenComposables

internal class ParamContentLambda(
    private val changed: Int,
    private val kind: Int,
    private val content: Function1<*, *>,
) : (Composer, Int) -> Unit {

    fun renderContent(composer: Composer, ignored: Int) {
        when (kind) {
            // Kind 0 shows content and any other kind shows AddLinkField; both pass changed with
            // bit 0 set and ignore the caller's flags.
            0 -> ViewModelScopes.showContent(content, composer, ChangedFlags.update(changed or 1))
            else -> ScreenComposables.AddLinkField(content, composer, ChangedFlags.update(changed or 1))
        }
    }

    override fun invoke(composer: Composer, flags: Int) {
        renderContent(composer, flags)
    }
}
