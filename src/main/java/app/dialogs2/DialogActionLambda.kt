/*
 * Wraps one dialog Action as a (Composer, Int) -> Unit that draws it as an error, neutral or
 * warning button. invoke ignores its own Int argument. It sets the low bit of changed, sends it
 * through updateChangedFlags, and hands it to runComposable, which keeps only bit 0.
 */
package app.dialogs2

import androidx.compose.runtime.Composer
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.ErrorButton
import com.zalrozo.common.ui.dialog.compose.NeutralButton
import com.zalrozo.common.ui.dialog.compose.WarningButton
import androidx.compose.runtime.Composable
import xu.ComposeUtils

class DialogActionLambda(
    private val action: Action,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, values: Int) {
        // kind 0 gives ErrorButton, 1 gives NeutralButton, and any other value gives
        // WarningButton.
        when (kind) {
            0 -> runComposable(composer, ComposeUtils.updateChangedFlags(changed or 1)) { ErrorButton(action) }
            1 -> runComposable(composer, ComposeUtils.updateChangedFlags(changed or 1)) { NeutralButton(action) }
            else -> runComposable(composer, ComposeUtils.updateChangedFlags(changed or 1)) { WarningButton(action) }
        }
    }
}

/** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
