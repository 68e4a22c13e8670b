package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.Navigate
import app.pairing.OnActivationCodeUpdate
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ads.AdEventListener
import app.share2.FileShareHandler
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.share.presentation.home.BeamHomeScreen

object CapitalizationMapper {
    /**
     * The share's sender connection screen (app.navigation3.SenderConnectionDestination): the texts
     * of its view model's state (the share's SenderConnectionViewModel, DI case 58, kept by the
     * activity) and the
     * activation code field, whose input goes to the view model (or to [onActivationCode] when one
     * is given). The view model's navigation events go to [navController].
     */
    @Composable
    fun showSenderConnection(
        navController: DestinationsNavigator,
        adEventListener: AdEventListener,
        windowSize: WindowSize,
        isSenderPhone: ResultRecipient<*, Boolean>,
        onActivationCode: ((String) -> Unit)?,
    ) {
        val activity = LocalContext.current as ComponentActivity
        val viewModel: SenderConnectionViewModel = viewModel(activity, factory = activity.defaultViewModelProviderFactory)
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { event ->
                val destination = (event as? Navigate)?.destination
                if (destination is app.contract.Destination) navController.navigate(destination.route)
            }
        }
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(state.title)
            Text(state.qrScannerDescription)
            Text(state.activationCodeDescription)
            OutlinedTextField(
                value = state.activationCode,
                onValueChange = { onActivationCode?.invoke(it) ?: viewModel.onSourceEvent(OnActivationCodeUpdate(it)) },
            )
        }
    }

    /**
     * The share home (app.navigation3.BeamHomeDestination): the share's home screen, its view model
     * in the destination's own store.
     */
    @Composable
    fun showBeamHome(
        navController: DestinationsNavigator,
        fileShareHandler: FileShareHandler,
        adEventListener: AdEventListener,
        customer: Any?,
        windowSize: WindowSize,
    ) {
        BeamHomeScreen(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current), navigator = object : app.navigator.Navigator {
            override fun navigate(destination: app.contract.Destination) = navController.navigate(destination.route)
        })
    }
}
