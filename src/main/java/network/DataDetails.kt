package network

import ads.AdEventListener
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.contract.Destination
import app.navigation.Navigate
import app.navigation8.NetworkInfoActionLambda
import com.brabedor.datatransferapp.filesharing.R
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM

/**
 * The network information screen (NetworkInformationDestination): each row its view model gives,
 * its title and value (network name, type, IP address, encryption), and the speed test and data
 * usage actions (NetworkInfoActionLambda's kinds 2 and 3), whose events open their screens.
 */
@Composable
fun DataDetails(
    navController: DestinationsNavigator,
    windowSize: WindowSize,
    billingService: AdEventListener,
    permissionState: ResultRecipient<*, Boolean>,
) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    val viewModel = viewModel<NetworkInformationVM>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { if (it is Navigate) navController.navigate((it.destination as Destination).route) }
    }
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        state.networkInformationData.forEach { item ->
            Text(item.title)
            Text(item.value)
        }
        Button(onClick = NetworkInfoActionLambda(viewModel, 2)) { Text(stringResource(R.string.speed_test)) }
        Button(onClick = NetworkInfoActionLambda(viewModel, 3)) { Text(stringResource(R.string.data_usage)) }
    }
}
