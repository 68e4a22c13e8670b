/*
 * Wraps a description into a progress dialog configuration, and holds the string source that
 * TransferEventCollector reads for its error dialog texts.
 */
package app.connection

import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

class StringProgressDialogFactory(val stringResource: SupportHolder) :
    DialogFactory {
    fun createProgressDialog(description: String) =
        DialogConfiguration.ProgressDialog(description)

}
