package app.navigation3

import ads.AdEventListener
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import app.navigation.CloseEvent

/**
 * The share's sending screen (SenderTransferScreen's content): its view model (DI case 60, in the
 * destination's entry, whose arguments hold [senderTransferScreenArgs]) starts the transfer as it
 * is built; the screen shows the transfer, its activation code (a remote one), its completion and
 * the dialog its state holds; the view model's close ends the share transfer.
 */
@Composable
fun SenderTransferScreen(
    navController: NavController,
    senderTransferScreenArgs: SenderTransferScreenArgs,
    eventListener: AdEventListener,
    windowSize: WindowSize,
) {
    val viewModel = viewModel<SenderTransferVM>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val state by viewModel.state.collectAsState()
    val activity = LocalContext.current as ComponentActivity
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { if (it is CloseEvent) activity.finish() }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.smart_share))
        Text(stringResource(R.string.transfer))
        state.activationCode?.let { Text(it) }
        if (state.isCompleted) Text(stringResource(R.string.transferred_successfully))
        state.dialogConfiguration?.let { ConfigurationDialog(it) }
    }
}
