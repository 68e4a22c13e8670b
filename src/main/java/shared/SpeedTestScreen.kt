package shared

import ads.AdEventListener
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.contract.Destination
import app.ads2.ProgressIndicatorDrawer
import app.navigation.Navigate
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM

/**
 * The speed test screen (SpeedTestScreenDestination): the chosen server and the client's provider, the
 * gauge (its segments filled to the current speed's progress, ProgressIndicatorDrawer) with the step
 * the test is at, and its ping, download and upload as its view model gives them; the view model's
 * navigation events go to [navController].
 */
@Composable
fun SpeedTestScreen(
    navController: NavController,
    billingService: AdEventListener,
    popupResult: ResultRecipient<*, Boolean>,
    windowSize: WindowSize,
) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    val viewModel = viewModel<SpeedTestVM>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { if (it is Navigate) navController.navigate((it.destination as Destination).route) }
    }
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.speed_test))
        Text(state.location)
        Text(state.providerName)
        Canvas(Modifier.size(200.dp), onDraw = ProgressIndicatorDrawer(
            4.dp, 150f, 0f, state.progress, 240f, state.trackSegments,
            state.trackSegments.sumOf { it.weight.toDouble() }.toFloat(), Stroke(12f, cap = StrokeCap.Round), Color.LightGray,
        ))
        Text(state.currentOperation)
        Text(stringResource(R.string.ping))
        Text(state.ping)
        Text(stringResource(R.string.download))
        Text(state.download)
        Text(stringResource(R.string.upload))
        Text(state.upload)
    }
}
