package datausage

import ads.AdEventListener
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import netstats.AppUsageEntry

/**
 * The data usage screen (DataUsageScreenDestination): each app its view model lists, with the
 * traffic it sent and received over the last week.
 */
@Composable
fun DataUsageScreen(navController: DestinationsNavigator, windowSize: WindowSize, billingService: AdEventListener) {
    // Made by the activity's view model factory (the app's DI), kept by the destination's entry.
    val viewModel = viewModel<DataUsageViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.data_usage))
        viewModel.dataUsage.forEach { item ->
            val app = item as AppUsageEntry
            Text(app.name)
            Text(app.formattedUsage)
        }
    }
}
