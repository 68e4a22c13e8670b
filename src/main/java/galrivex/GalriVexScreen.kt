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
import app.galrivex.ActivationResultCallback
import app.galrivex.GalriVexDialogAction
import app.galrivex.LaunchPermissionFeature
import app.galrivex.NavResultCallback
import app.galrivex.NavResultHandler
import app.galrivex.NetworkItem
import app.galrivex.PurchaseNetworkEvent
import app.galrivex.collectEffects
import com.ramcosta.composedestinations.result.NavResult
import navresult.ValueWrapper
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.share.data.model.PopupResult
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult

/**
 * The share's choose network screen (app.navigation3.GalriVexScreen): a local share over the Wi-Fi
 * that both phones are on (its permissions checked first, ShareNetworkJob) starts the transfer, as
 * the sender or the receiver ([isSender]); a remote
 * share over the internet checks the selection's data first (the sender), then exchanges the
 * activation code; the screen goes on to the route its view model's state names, and hands its
 * dialogs' results to the view model.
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
    val context = LocalContext.current
    viewModel.isSender = isSender
    // The view model's navigation events (the activation code dialog's states).
    LaunchedEffect(viewModel) { collectEffects(viewModel, navController, context) }
    // The activation code dialog's result; the available data dialog's continue (the sender's code
    // request); the purchase data dialog's purchase and the popups' answers.
    resultRecipient?.onNavResult { if (it is NavResult.Value) ActivationResultCallback(true, viewModel)(ValueWrapper(it.value)) }
    growingNavResultRecipient.onNavResult {
        if (it is NavResult.Value) NavResultCallback(viewModel, kotlin.jvm.internal.Ref.ObjectRef<NetworkItem>().apply { element = GalriVexDialogAction })(ValueWrapper(it.value))
    }
    // The permission screen's answer (the local share's permission check): granted runs the local
    // share again.
    sendPermission.onNavResult {
        if (it is NavResult.Value) NavResultCallback(viewModel, kotlin.jvm.internal.Ref.ObjectRef<NetworkItem>().apply { element = LaunchPermissionFeature })(ValueWrapper(it.value))
    }
    dialogsMuted.onNavResult { if (it is NavResult.Value) NavResultHandler(false, viewModel, context)(ValueWrapper(it.value)) }
    popupResultRecipient?.onNavResult { if (it is NavResult.Value) NavResultHandler(true, viewModel, context)(ValueWrapper(it.value)) }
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
        Button(onClick = { viewModel.handleEvent(LaunchPermissionFeature) }) { Text(stringResource(R.string.wifi)) }
        Button(onClick = { viewModel.handleEvent(PurchaseNetworkEvent) }) {
            Text(stringResource(if (isSender) R.string.lb_share_remotely else R.string.receive_remotely))
        }
        if (state.value.isLoading) {
            CircularProgressIndicator()
        }
    }
}
