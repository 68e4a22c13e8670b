package app.dialogs

import app.contract.DialogBuilder
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

/** Turns a dialog's configuration into the destination that shows it. */
interface DialogFactoryContract {
    fun routeFor(dialog: ComposeDialogConfiguration): DialogBuilder
}
