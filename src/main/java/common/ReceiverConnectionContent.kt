package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.pairing.ReceiverConnectionUiState
import app.receiver.ui.DeviceName
import app.ui3.WindowSize

/**
 * The new phone's connection screen content: the title, this phone's pairing QR code once the view
 * model has drawn it, how to scan it, and the activation code with this phone's name.
 */
@Composable
fun ReceiverConnectionContent(windowSize: WindowSize, uiState: ReceiverConnectionUiState, onEvent: (DeviceName) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(uiState.title)
        uiState.activationCodeQR?.let {
            Image(it.asImageBitmap(), contentDescription = uiState.qrScannerDescription, modifier = Modifier.size(240.dp))
        }
        Text(uiState.qrScannerDescription)
        Text(uiState.activationCodeDescription)
        if (uiState.activationCode.isNotEmpty()) Text(uiState.activationCode)
        if (uiState.deviceName.isNotEmpty()) Text(uiState.deviceName)
    }
}
