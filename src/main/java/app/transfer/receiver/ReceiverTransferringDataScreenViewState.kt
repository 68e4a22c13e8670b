/*
 * Holds a loading flag and a nullable dialog configuration for the receiver transfer screen.
 */
package app.transfer.receiver

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class ReceiverTransferringDataScreenViewState(
    val loading: Boolean,
    val dialogConfiguration: DialogConfiguration?
)
