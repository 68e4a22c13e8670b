package consent

import ads.AdEventListener
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavController
import app.consent3.ConsentStartCollector
import app.consent3.PopupScreenProvider
import app.nav.NavigationController
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.network.information.ui.ui.consent.ConsentVM

/**
 * The network information module's consent screen, the start of its graph: the module's icon,
 * title and description, and a continue button (the view model's Init: with the module's
 * permissions granted it goes on to the network information screen in the consent screen's place,
 * app.consent3.ConsentStartCollector; else to the permission screen, whose grant goes on the same
 * way).
 */
@Composable
fun ConsentScreen(navController: NavController, billingService: AdEventListener, permissionResult: ResultRecipient<*, Boolean>) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    val viewModel = viewModel<ConsentVM>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val state by viewModel.uiState.collectAsState()
    val activity = LocalContext.current as ComponentActivity
    LaunchedEffect(viewModel) {
        ConsentStartCollector(viewModel, NavigationController(navController), viewModel::onEvent, activity).start()
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
    permissionResult.onNavResult { if (it is NavResult.Value && it.value) viewModel.onEvent(PopupScreenProvider.Default) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(painterResource(R.drawable.ic_network_information), contentDescription = null, modifier = Modifier.size(120.dp))
        Text(stringResource(R.string.network_information))
        Text(stringResource(R.string.network_information_description))
        Button(
            enabled = !state.isLoading,
            onClick = { viewModel.onEvent(PopupScreenProvider.Init) },
        ) {
            Text(stringResource(R.string.lb_continue))
        }
    }
}
