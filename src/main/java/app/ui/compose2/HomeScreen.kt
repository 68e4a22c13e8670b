package app.ui.compose2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.api.BatteryStatusDestination
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel

/**
 * The battery optimizer's home screen (HomeDestination): its view model (which schedules the
 * battery history work and restores the charging notification) and the entry that opens the
 * battery status screen (as app.options.HomeActionLambda's navigation does).
 */
@Composable
fun HomeScreen(navigator: DestinationsNavigator, scopedArgument: ResultRecipient<*, Boolean>) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    viewModel<HomeViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Button(onClick = { navigator.navigate(BatteryStatusDestination.route) }) {
            Text(stringResource(R.string.battery_status))
        }
    }
}
