package app.dialogs2

import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.ErrorButton
import com.zalrozo.common.ui.dialog.compose.NeutralButton
import com.zalrozo.common.ui.dialog.compose.WarningButton
import k1.Composer
import xu.ComposeUtils

/**
 * Renders one dialog button by kind: 0 error, 1 neutral, any other value warning.
 */
class DialogActionLambda(
    private val action: Action,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming int is ignored; stored changed flags with bit 0 set are forwarded.
     */
    override fun invoke(composer: Composer, values: Int) {
        when (kind) {
            0 -> ErrorButton(action, composer, ComposeUtils.updateChangedFlags(changed or 1))
            1 -> NeutralButton(action, composer, ComposeUtils.updateChangedFlags(changed or 1))
            else -> WarningButton(action, composer, ComposeUtils.updateChangedFlags(changed or 1))
        }
    }
}
