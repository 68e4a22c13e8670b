package app.navigation3

import ads.AdEventListener
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.consent2.ConsentCriteria
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.share.presentation.consent.ConsentViewModel

/**
 * The share module's consent screen: the module's title and description, a progress indicator
 * while its view model loads an ad, and a continue button that hands the view model the consent
 * (ConsentCriteria), after which it sends the navigation to the share home.
 */
@Composable
fun ConsentScreen(viewModelStoreOwner: ViewModelStoreOwner, eventListener: AdEventListener) {
    // Built by the activity's (Hilt's) view model factory, in the destination's own store.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: ConsentViewModel = viewModel(viewModelStoreOwner, factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(R.string.share_module))
        Text(stringResource(R.string.share_module_description))
        if (state.loading) {
            CircularProgressIndicator()
        }
        Button(enabled = !state.loading, onClick = { viewModel.handleConsentEvent(ConsentCriteria.Instance) }) {
            Text(stringResource(R.string.lb_continue))
        }
    }
}
