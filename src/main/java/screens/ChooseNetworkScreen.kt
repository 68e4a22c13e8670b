package screens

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
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The clone's choose network screen (ScreenComposables.GalriVexScreen): both phones on the same
 * Wi-Fi; [resultRecipient] receives the answer of the dialog it opens.
 */
@Composable
fun chooseNetworkScreen(navHostController: NavController, resultRecipient: ResultRecipient<*, Boolean>) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(R.string.smart_clone))
        Text(stringResource(R.string.make_sure_to_connected_with_same_wifi_on_both_devices))
    }
}
