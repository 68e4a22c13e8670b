package contactstate

import contactbackup.RestoreCallback
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

enum class DialogState { IDLE, NO_PERMISSION, PERMANENTLY_DENIED }

sealed class ContactsEvent {
    data class Restore(val backup: RestoreCallback) : ContactsEvent()
    object RequestPermission : ContactsEvent()
    object SettingsClicked : ContactsEvent()
    object DismissDialog : ContactsEvent()
}

/** The local contacts restore: loading, whether any backup was found, its contacts and a dialog. */
data class ContactsState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val contacts: List<Any>,
    val dialogState: DialogConfiguration?,
)
