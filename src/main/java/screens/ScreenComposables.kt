package screens

import analytics.EventLogger
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ads.AdEventListener
import app.ads2.NavigationEventCollector
import app.pairing.OnActivationCodeUpdate
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import androidx.compose.material3.Button
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import app.navigation.UiEvent
import app.sender.actions.SenderActionFactory

/** Helpers that the screens share. */
object ScreenComposables {

    /** The clone's choose network screen (chooseNetworkScreen). */
    @androidx.compose.runtime.Composable
    fun GalriVexScreen(navHostController: androidx.navigation.NavController, resultRecipient: com.ramcosta.composedestinations.result.ResultRecipient<*, Boolean>) =
        chooseNetworkScreen(navHostController, resultRecipient)

    /** Logs the event [name] with no parameters. */
    fun trackEvent(logger: EventLogger, name: String) {
        logger.logEvent(name, emptyMap())
    }

    /**
     * The clone's application selection (APkSelectionScreen): the installed applications that the
     * sender dashboard's view model lists, each with whether it is selected; a tapped one is chosen
     * or no longer chosen; Ok counts the chosen ones on the dashboard and goes back with true.
     */
    @Composable
    fun showSenderDashboard(
        viewModel: SenderDashboardViewModel,
        windowSize: WindowSize,
        backNavigator: ResultBackNavigator<Boolean>,
    ) {
        val state = viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            state.value.applications.forEach { (application, selected) ->
                androidx.compose.foundation.layout.Row(androidx.compose.ui.Modifier.clickable { viewModel.toggleApplication(application.packageName) }) {
                    androidx.compose.material3.Checkbox(selected, null)
                    Text(application.name)
                }
            }
            Button(onClick = { viewModel.onApplicationsSelected(); backNavigator.navigateBack(result = true) }) {
                Text(stringResource(R.string.ok))
            }
        }
    }

    /**
     * The clone's sending screen (SenderTransferringDataScreen): what is being sent, as its
     * arguments carry it (each capability with its count and size), and the progress that its view
     * model (from the activity's factory, with this entry's arguments) gives: overall, then each
     * category's amount sent of its total, and its view model's dialog. When the transfer has ended, on to the completed screen
     * (SenderActionFactory's step 23); the events the view model sends are followed on
     * [navHostController] (NavigationEventCollector).
     */
    @Composable
    fun SenderTransferringDataScreen(
        navHostController: NavController,
        screenArgs: SenderTransferringDataScreenArgs,
        windowSize: WindowSize,
        eventsListener: AdEventListener,
    ) {
        val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<SenderTransferringDataScreenViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
        val state = viewModel.state.collectAsState().value
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { NavigationEventCollector(navHostController).invoke(it) }
        }
        if (state.isTransferCompleted) {
            LaunchedEffect(Unit) {
                NavigationEventCollector(navHostController).invoke(SenderActionFactory.ACTION_23() as UiEvent)
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            screenArgs.capabilityInfo.forEach { Text(stringResource(app.common.ViewModelScopes.mapCapabilityToResId(it.capability)) + ": ${it.count}, ${it.size}") }
            Text("${state.overAllProgress.toInt()}%")
            Text(state.overAllTransferredData)
            Text(state.remainingTimeLeft)
            state.capabilitiesData.forEach {
                Text(stringResource(it.text) + ": " + it.currentSizeUi + " / " + it.totalSizeUi)
            }
        }
        // Back asks whether to terminate the transfer (SenderActionLambda's disconnect step).
        androidx.activity.compose.BackHandler { app.connection.SenderActionLambda(viewModel, 0)() }
        // The connection's dialogs (reconnecting, disconnection, terminate), over the screen.
        state.dialogConfiguration?.let { com.zalrozo.common.ui.dialog.compose.ConfigurationDialog(it) }
    }

    /**
     * The clone's sender connection screen (SenderConnectionScreen): the texts that its view model
     * ([viewModel], else the activity's, from its factory) gives and
     * the activation code field, whose input goes to the view model (OnActivationCodeUpdate) and whose
     * Continue (at six digits) connects by the code (OnConnectionCheck), with
     * "Please wait" while it connects and the connection state's dialog; the events the view model
     * sends are followed on [navController] (NavigationEventCollector).
     */
    @Composable
    fun SenderConnectionScreen(
        navController: NavController,
        adEventListener: AdEventListener,
        windowSizeClass: WindowSize,
        resultRecipient: ResultRecipient<*, Boolean>,
        viewModel: SenderConnectionViewModel? = null,
    ) {
        val senderViewModel = viewModel
            ?: (LocalContext.current as ComponentActivity).let { androidx.lifecycle.viewmodel.compose.viewModel<SenderConnectionViewModel>(it, factory = it.defaultViewModelProviderFactory) }
        val state = senderViewModel.state.collectAsState()
        LaunchedEffect(senderViewModel) {
            senderViewModel.eventFlow.collect { NavigationEventCollector(navController).invoke(it) }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(state.value.title)
            Text(state.value.description)
            Text(state.value.subTitle)
            OutlinedTextField(
                value = state.value.activationCode,
                onValueChange = { senderViewModel.onSourceEvent(OnActivationCodeUpdate(it)) },
            )
            // The code entered goes to the backend for the new phone's QR code (OnConnectionCheck).
            Button(onClick = { senderViewModel.onSourceEvent(app.pairing.OnConnectionCheck) }, enabled = state.value.activationCode.length == 6) {
                Text(stringResource(R.string.continue_camelcased))
            }
            if (state.value.isLoading) {
                Text(stringResource(R.string.please_wait))
            }
        }
        state.value.dialogConfiguration?.let { com.zalrozo.common.ui.dialog.compose.ConfigurationDialog(it) }
    }
}
