package qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** The receiver's QR code screen as its destination calls it. */
object AwaitHelper {

    /** The QR code screen of the receiving phone: how the sender scans it. */
    @Composable
    fun showQrCodeReceiverScreen(navigator: DestinationsNavigator) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(stringResource(R.string.qr_code_description_receiver))
        }
    }
}
