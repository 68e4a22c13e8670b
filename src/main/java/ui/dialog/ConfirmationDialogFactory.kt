package ui.dialog

import app.dialogs2.ButtonStyle
import app.dialogs2.ButtonVariant
import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R

/**
 * Factory class for creating confirmation dialog configurations.
 *
 * This class builds the configuration of the deletion confirmation dialog.
 *
 * @property strings String holder for UI text resources
 */
class ConfirmationDialogFactory(private val strings: SupportHolder) : DialogHost {

  /**
   * Creates a configuration for a delete confirmation dialog.
   *
   * @param onConfirm Callback function to execute when the user confirms deletion
   * @param onDismiss Callback function to execute when the user cancels or dismisses
   * @return DialogConfiguration.ConfirmationDialog configured for deletion confirmation
   */
  override fun createConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
  ): DialogConfiguration.ConfirmationDialog {
    // onDismiss serves both the dismiss request and the cancel button, so closing the dialog and
    // pressing cancel cannot be told apart. Delete is the filled primary action and cancel the
    // outlined secondary one, stacked vertically. Only the title uses getFormattedString.
    return DialogConfiguration.ConfirmationDialog(
      title = strings.getFormattedString(R.string.confirm_deletion),
      description = strings.getString(R.string.delete_selected_link),
      dismissRequest = onDismiss,
      actionOrientation = ButtonVariant.VERTICAL,
      mainImage = R.drawable.ic_warning_red,
      primaryAction = Action(
        text = strings.getString(R.string.btn_delete),
        actionStyle = ButtonStyle.FILLED,
        onClick = onConfirm
      ),
      secondaryAction = Action(
        text = strings.getString(R.string.common_cancel),
        actionStyle = ButtonStyle.OUTLINED,
        onClick = onDismiss
      )
    )
  }
}
