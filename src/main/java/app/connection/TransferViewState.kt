/*
 * Holds the sender transfer screen's state: an optional dialog, a loading flag, a progress value,
 * transferred and remaining-time texts, a completion flag and contact items.
 */
package app.connection

import app.contacts.ContactItem
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class SenderTransferringDataScreenViewState(
    val dialogConfiguration: DialogConfiguration?,
    val loading: Boolean,
    val overAllProgress: Float,
    val overAllTransferredData: String,
    val remainingTimeLeft: String,
    val isTransferCompleted: Boolean,
    val capabilitiesData: List<ContactItem>
)
