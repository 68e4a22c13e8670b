package usage

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel
import java.text.DateFormat
import java.util.Date

/**
 * The battery usage screen (BatteryUsageDestination): the recorded battery levels its view model
 * gives (its graph's one series of time and level), one line each, in file order.
 */
@Composable
fun BatteryUsageScreen(navigator: DestinationsNavigator) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    val viewModel = viewModel<BatteryUsageViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.battery_usage))
        viewModel.graphData.forEach { series ->
            series.forEach { (time, level) ->
                Text("${DateFormat.getDateTimeInstance().format(Date(time))}  ${level.toInt()}%")
            }
        }
    }
}
