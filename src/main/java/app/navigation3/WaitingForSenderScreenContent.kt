package app.navigation3

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import ads.AdEventListener
import app.navigation.CloseEvent
import app.navigation.Navigate
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog

/**
 * The receiver's screen while it waits for the sender, as the destination of that name calls it:
 * the dialog its view model's state holds (a sender's connection request, Wi-Fi not connected),
 * and the view model's navigation events (on to the receiving screen, back).
 */
@Composable
fun WaitingForSenderScreen(navController: NavController, eventListener: AdEventListener) {
    val viewModel = viewModel<WaitingForSenderVM>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val state = viewModel.state.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is Navigate -> navController.navigate(event.destination as String)
                is CloseEvent -> navController.navigateUp()
                else -> {}
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(R.string.smart_share))
        val dialog = state.value.dialogConfiguration
        if (dialog != null) {
            ConfigurationDialog(dialog)
        } else {
            Text(stringResource(R.string.please_wait))
        }
    }
}
