/*
 * Waiting screen state: an optional dialog to show and a loading flag.
 */
package app.receiver.waiting

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class WaitingForSenderUiState(
    val dialogConfiguration: DialogConfiguration?,
    val loading: Boolean
)
