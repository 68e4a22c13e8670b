/*
 * Wraps a description string in a DialogConfiguration.ProgressDialog. The factory is an
 * ActionMarker and exposes its config and string holder as public properties.
 */
package app.transfer.receiver

import app.core.model.AppConfig
import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/** Creates progress dialog configurations. */
class ProgressDialogFactory(
        val applicationConfiguration: AppConfig,
        val stringResource: SupportHolder,
) : ActionMarker {

    fun newProgressDialog(description: String): DialogConfiguration.ProgressDialog =
        DialogConfiguration.ProgressDialog(description)
}
