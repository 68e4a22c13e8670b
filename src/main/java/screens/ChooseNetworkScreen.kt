package screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ads2.NavigationEventCollector
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import networkchoice.CheckNetworkEvent

/**
 * The clone's choose network screen (ScreenComposables.GalriVexScreen): both phones on the same
 * Wi-Fi; its Wi-Fi button asks the view model to check the network and permissions
 * (CheckNetworkEvent), and the view model's events are followed on [navHostController]
 * (NavigationEventCollector). A positive answer of the dialog it opens ([resultRecipient]) checks
 * again.
 */
@Composable
fun chooseNetworkScreen(navHostController: NavController, resultRecipient: ResultRecipient<*, Boolean>) {
    val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<GalriVexViewModel>(
        factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory
    )
    val state = viewModel.state.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { NavigationEventCollector(navHostController).invoke(it) }
    }
    resultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.handleEvent(CheckNetworkEvent) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.smart_clone))
        Text(stringResource(R.string.make_sure_to_connected_with_same_wifi_on_both_devices))
        Button(onClick = { viewModel.handleEvent(CheckNetworkEvent) }) { Text(stringResource(R.string.wifi)) }
        if (state.value.loading) {
            CircularProgressIndicator()
        }
    }
}
