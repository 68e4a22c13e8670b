/*
 * Wraps the dialog configuration passed to the popup screen, and toString labels it as NavArgs.
 */
package app.ui.screens4

import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

data class PopupScreenArgs(
    val dialog: ComposeDialogConfiguration,
) {
    override fun toString(): String = "NavArgs(dialog=" + dialog + ")"
}
