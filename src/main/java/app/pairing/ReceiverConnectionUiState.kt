/*
 * Immutable receiver-side pairing screen state; the three texts are required, while device name,
 * network name, activation code and its QR bitmap default to empty or null.
 */
package app.pairing

import android.graphics.Bitmap
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

data class ReceiverConnectionUiState(
    val title: String,
    val qrScannerDescription: String,
    val activationCodeDescription: String,
    val deviceName: String = "",
    val ssidName: String? = null,
    val activationCode:String = "",
    val activationCodeQR: Bitmap? = null,
    val loading: Boolean = false,
    val dialogConfiguration: DialogConfiguration? = null,
)
