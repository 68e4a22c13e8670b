package utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.LaunchIntent
import app.transfer.receiver.DisconnectClickHandler
import app.ui.lazy.DispatchLambda
import androidx.compose.foundation.clickable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import progress.ProgressItem
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ads.AdEventListener
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** The clone receiver's transfer screen as its destination calls it. */
object CapitalizationMapper {

    /**
     * The screen the new phone shows while it receives the old phone's data: its view model (DI
     * case 53, from the activity's factory) gives the overall progress with the amount received
     * and each category's row, the amount received of its total (a tap on it goes to
     * ReceiverEffectHandler through DispatchLambda kind 22); the events it sends (on to the
     * completed screen at the transfer's end) are followed through [navigator].
     */
    @Composable
    fun showReceiverTransferringDataScreen(navigator: DestinationsNavigator, windowSize: WindowSize, adEventListener: AdEventListener) {
        val context = LocalContext.current
        val viewModel = viewModel<ReceiverTransferringDataScreenViewModel>(factory = (context as ComponentActivity).defaultViewModelProviderFactory)
        // Back asks whether to terminate the transfer; the view model's dialogs show over the screen.
        BackHandler { DisconnectClickHandler(viewModel)() }
        viewModel.state.collectAsState().value.dialogConfiguration?.let { ConfigurationDialog(it) }
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is Navigate -> navigator.navigate((event.destination as Destination).route)
                    is CloseEvent -> navigator.popBackStack()
                    is LaunchIntent -> runCatching { context.startActivity(event.intent) }
                    else -> {}
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(stringResource(R.string.smart_clone))
            Text(stringResource(R.string.lb_receive))
            Text("${(viewModel.progressFraction.floatValue * 100).toInt()}%")
            Text(viewModel.sizeLabel.value)
            viewModel.sideEffects.forEach {
                val row = it as ProgressItem
                // A row shows its time left; its tap goes to the effect handler (WhatsApp's row: its restore or uninstall dialog).
                Text(stringResource(row.titleRes) + ": " + row.transferredLabel + " / " + row.totalLabel + "  " + row.remaining,
                    Modifier.clickable { DispatchLambda(22, viewModel, row)() })
            }
        }
    }
}
