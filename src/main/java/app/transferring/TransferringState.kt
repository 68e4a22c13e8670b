/*
 * Immutable state holder in which every field has a default, so TransferringState() gives false
 * flags and a null activation code and dialog.
 */
package app.transferring

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class TransferringState(
    val isCompleted: Boolean = false,
    val isProgress: Boolean = false,
    val activationCode: String? = null,
    val progress: Boolean = false,
    val dialogConfiguration: DialogConfiguration? = null
)
