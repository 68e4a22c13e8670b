package app.ui.shared

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import ads.AdEventListener
import app.ads2.NavigationEventCollector
import app.ui3.WindowSize
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import common.ReceiverConnectionContent
import shared.ObserveLifecycle

/**
 * The new phone's connection screen (ScreenComposables.showReceiverConnectionScreen): the receiver
 * connection view model that the DI builds (case 50) gives the content its state, the pairing QR
 * code among it, and the dialog it holds (a sender's connection request); the events it sends are
 * followed on [navController] (on to the receiving screen).
 */
@Composable
fun showReceiverConnectionScreen(navController: NavController, windowSize: WindowSize, adEventListener: AdEventListener) {
    val model: ReceiverConnectionViewModel = viewModel(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val uiState by model.state.collectAsState()
    ObserveLifecycle(model, LocalLifecycleOwner.current.lifecycle)
    LaunchedEffect(model) {
        model.eventFlow.collect { NavigationEventCollector(navController).invoke(it) }
    }
    ReceiverConnectionContent(windowSize, uiState) {}
    uiState.dialogConfiguration?.let { ConfigurationDialog(it) }
}
