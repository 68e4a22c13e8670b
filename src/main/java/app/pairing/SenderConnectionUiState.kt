/*
 * Immutable sender-side pairing screen state; the continue button and camera permission both start
 * false until updated.
 */
package app.pairing

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class  SenderConnectionUiState(
    val title: String,
    val qrScannerDescription: String,
    val activationCodeDescription: String,
    val loading: Boolean = false,
    val dialogConfiguration: DialogConfiguration? = null,
    val activationCode:String = "",
    val isContinueEnabled: Boolean = false,
    val hasCameraPermission: Boolean = false
)
