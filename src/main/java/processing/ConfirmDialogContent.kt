/*
 * Composable that shows a simple configuration dialog with a check icon, the given title and
 * message, and one filled continue button that calls onConfirm.
 */
package processing

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialogs2.ButtonStyle
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R

@Composable
fun ConfirmDialogContent(onConfirm: () -> Unit, title: String, message: String) {
    val action = Action(stringResource(R.string.lb_continue), ButtonStyle.FILLED, onConfirm)
    // The arguments are positional, so their order must match SimpleDialog's constructor. Only one
    // action is supplied.
    val dialogConfiguration = DialogConfiguration.SimpleDialog(
        R.drawable.ic_check_with_circle, 52, action, null, null, title, message, null
    )
    ConfigurationDialog(dialogConfiguration)
}
