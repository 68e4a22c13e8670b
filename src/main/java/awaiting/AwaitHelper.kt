package awaiting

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ads2.NavigationEventCollector
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import events.AdEventListener

object AwaitHelper {
    /**
     * The clone's completed screen (CompletedDataScreen): the transfer is done, and a button that
     * starts another clone through its view model (after an ad, when one is ready), with a progress
     * indicator while the ad loads; the events the view model sends are followed on
     * [navHostController] (NavigationEventCollector).
     */
    @Composable
    fun showCompletedData(navHostController: NavController, windowSize: WindowSize, eventsListener: AdEventListener) {
        val viewModel = viewModel<CompletedDataScreenViewModel>(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
        val state = viewModel.state.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { NavigationEventCollector(navHostController).invoke(it) }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.common_completed))
            if (state.value.loading) {
                CircularProgressIndicator()
            }
            Button(onClick = viewModel::startCloneWithAd) {
                Text(stringResource(R.string.start_another_clone))
            }
        }
    }
}
