/*
 * Wraps one ComposeDialogConfiguration; toString prints it as "NavArgs(dialog=...)".
 */
package app.navigation3

import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

data class PopupScreenArgs(val dialog: ComposeDialogConfiguration) {
    override fun toString() = "NavArgs(dialog=$dialog)"
}
