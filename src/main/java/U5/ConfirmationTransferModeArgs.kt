package U5

import com.zalrozo.transfer.common.model.TransferMode

/** The selection confirmation screen's argument: where the chosen files go. */
data class ConfirmationTransferModeArgs(val transferMode: TransferMode)
