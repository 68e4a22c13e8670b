package status

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.battery.ui.LaunchEffectsCoroutine
import app.battery.ui.LocalProvider
import app.contract.Destination
import app.navigator.Navigator
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel

/**
 * The battery status screen (BatteryStatusDestination): the readings its view model gives (level,
 * temperature, voltage, charging and its rate), which it keeps up to date while the screen is
 * resumed (its lifecycle callbacks), and the entries that open the battery life and battery usage
 * screens through the view model's events (LaunchEffectsCoroutine navigates to the destination each event names).
 */
@Composable
fun BatteryStatusScreen(navigator: DestinationsNavigator) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    val viewModel = viewModel<BatteryStatusViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
    val activity = LocalContext.current as ComponentActivity
    LaunchedEffect(viewModel) {
        LaunchEffectsCoroutine(viewModel, object : Navigator {
            override fun navigate(destination: Destination) = navigator.navigate(destination.route)
        }, activity)
    }
    val state by viewModel.brightnessFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.battery_status))
        Text(stringResource(R.string.battery_level))
        Text("${state.percentage.toInt()}%")
        Text(stringResource(R.string.battery_temperature))
        Text("${state.batteryTemperature} °C")
        Text(stringResource(R.string.battery_voltage))
        Text("${state.batteryVoltage} mV")
        Text(stringResource(R.string.battery_charging))
        Text(stringResource(if (state.isCharging) R.string.yes else R.string.battery_no))
        Text(stringResource(R.string.battery_charging_rate))
        Text("${state.chargingRate} mA")
        Button(onClick = { viewModel.onEvent(LocalProvider.Primary) }) {
            Text(stringResource(R.string.battery_life))
        }
        Button(onClick = { viewModel.onEvent(LocalProvider.Secondary) }) {
            Text(stringResource(R.string.battery_usage))
        }
    }
}
