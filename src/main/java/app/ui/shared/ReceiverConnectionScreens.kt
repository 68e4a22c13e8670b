package app.ui.shared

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
import androidx.navigation.NavController
import ads.AdEventListener
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R

/**
 * The new phone's connection screen (ScreenComposables.showReceiverConnectionScreen): the clone
 * title, how to scan this phone's QR code and how to use its activation code instead.
 */
@Composable
fun showReceiverConnectionScreen(navController: NavController, windowSize: WindowSize, adEventListener: AdEventListener) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(R.string.smart_clone))
        Text(stringResource(R.string.qr_code_description_receiver))
        Text(stringResource(R.string.clone_activation_code_receiver_description))
    }
}
