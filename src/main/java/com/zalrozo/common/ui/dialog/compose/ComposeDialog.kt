package com.zalrozo.common.ui.dialog.compose

import androidx.compose.runtime.Composable

/** A compose dialog's configuration with the handler that its buttons' results go to. */
class ResultHandlingDialog(val configuration: ComposeDialogConfiguration, val onResult: (Any?) -> Unit)

/** This dialog with [onResult] given each clicked button's (or close icon's) result. */
fun ComposeDialogConfiguration.withResultHandler(onResult: (Boolean) -> Unit): ResultHandlingDialog =
    ResultHandlingDialog(this) { onResult(it as Boolean) }

/** Shows [dialog]; a click hands its action's result to the dialog's handler. */
@Composable
fun ComposeDialog(dialog: ResultHandlingDialog) {
    ConfigurationDialog(dialog.configuration.toDialogConfiguration { _, result -> dialog.onResult(result) })
}
