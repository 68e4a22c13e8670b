package galrivex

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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import ads.AdEventListener
import app.galrivex.GalriVexEvents
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.share.data.model.PopupResult
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult

/**
 * The share's choose network screen (app.navigation3.GalriVexScreen): a local share over the Wi-Fi
 * that both phones are on starts the transfer, as the sender or the receiver ([isSender]); the
 * screen goes on to the route its view model's state names.
 */
@Composable
fun GalriVexScreen(
    navController: NavController,
    resultRecipient: ResultRecipient<*, ActivationCodeDialogResult>?,
    growingNavResultRecipient: ResultRecipient<*, Boolean>,
    popupResultRecipient: ResultRecipient<*, PopupResult>?,
    sendPermission: ResultRecipient<*, Boolean>,
    dialogsMuted: ResultRecipient<*, Boolean>,
    customContext: AdEventListener,
    isSender: Boolean,
    windowSize: WindowSize,
) {
    val viewModel = viewModel<GalriVexViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val state = viewModel.state.collectAsState()
    val route = state.value.route
    LaunchedEffect(route) {
        if (route != null) {
            viewModel.updateState { copy(route = null) }
            navController.navigate(route.route)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.smart_share))
        Text(stringResource(R.string.choose_protocol_local_wifi_message))
        Button(onClick = { viewModel.handleEvent(GalriVexEvents.StartTransfer(isSender)) }) { Text(stringResource(R.string.wifi)) }
        if (state.value.isLoading) {
            CircularProgressIndicator()
        }
    }
}
