/*
 * Implements ProgressDialogFactory by wrapping the given description in a progress dialog
 * configuration. The string holder is exposed but not read here.
 */
package app.sender

import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

class ProgressDialogProvider(
    override val stringResource: SupportHolder,
) : ProgressDialogFactory {

    override fun progressDialog(description: String): DialogConfiguration.ProgressDialog {
        return DialogConfiguration.ProgressDialog(description)
    }
}
