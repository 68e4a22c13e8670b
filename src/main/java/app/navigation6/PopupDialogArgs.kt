package app.navigation6

import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

/**
 * Holds the single dialog configuration argument for PopupScreenDestination.
 */
data class PopupDialogArgs(val dialog: ComposeDialogConfiguration) {
    // Printed under the generic navigation argument class name.
    override fun toString(): String = "NavArgs(dialog=$dialog)"
}
