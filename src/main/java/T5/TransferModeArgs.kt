package T5

import com.zalrozo.transfer.common.model.TransferMode

/** The selection screen's argument: where the chosen files go. */
data class TransferModeArgs(val transferMode: TransferMode)
