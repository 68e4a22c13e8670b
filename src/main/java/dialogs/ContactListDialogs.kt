package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme2.ConfirmationDialogContent
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui3.WindowSizeClass
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactModel
import com.zalrozo.storage.engine.api.old.model.MediaEntity

/** The contact list's confirmation: the warning dialog with the confirm and cancel buttons. */
@Composable
fun ConfirmationDialog(title: String, message: String, confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmationDialogContent(title, message, confirmText, onConfirm, onDismiss)

/**
 * One group's contacts, each with its check box, drawn in [options]' text style and weight;
 * Close dismisses it.
 */
@Composable
fun ContactGroupDialog(
    group: List<ContactModel>,
    windowType: WindowSizeClass,
    options: Pair<ButtonIcon, ButtonStyle>,
    selectedContacts: List<ContactModel>,
    onContactChecked: (ContactModel) -> Unit,
    viewContact: (MediaEntity) -> Unit,
    onDismiss: () -> Unit,
) {
    val typography = MaterialTheme.typography
    val style = when (options.first) {
        ButtonIcon.H4 -> typography.h4
        ButtonIcon.H5 -> typography.h5
        ButtonIcon.H6 -> typography.h6
        ButtonIcon.SUBTITLE_1 -> typography.subtitle1
        ButtonIcon.CAPTION -> typography.caption
    }
    val weight = if (options.second == ButtonStyle.BOLD) FontWeight.Bold else FontWeight.SemiBold
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = if (windowType == WindowSizeClass.Compact) Modifier.fillMaxWidth() else Modifier,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        text = {
            Column {
                group.forEach { contact ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = contact in selectedContacts, onCheckedChange = { onContactChecked(contact) })
                        Text(contact.name, style = style, fontWeight = weight)
                    }
                }
            }
        },
    )
}
