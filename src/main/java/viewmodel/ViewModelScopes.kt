package viewmodel

import ads.AdEventListener
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import app.ads2.NavigationEventCollector
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a view model, which is cancelled when the view model is cleared. */
object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeFor(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * The clone's sender dashboard: the free space on the other phone, the estimated time and size
     * of what is selected, and the capabilities offered with each chosen one's count or size, as its view model's state gives them; a
     * tapped capability is chosen or no longer chosen (FILES' and APPS' Select opens their choice of file
     * types or applications), and Start sends the chosen ones; the events
     * the view model sends (on to the sending screen) are followed on [navController].
     */
    @Composable
    fun SenderDashboardContent(
        navController: NavController,
        viewModel: SenderDashboardViewModel,
        windowSize: WindowSize,
        adEventListener: AdEventListener,
    ) {
        val state by viewModel.state.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { NavigationEventCollector(navController).invoke(it) }
        }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.space_available) + ": " + state.spaceAvailableText)
            Text(state.totalEstimationTime)
            Text(state.totalCapabilitySize)
            state.capabilities.forEach { row ->
                Row(Modifier.selectable(row.isSelected) { viewModel.toggleCapability(row.capability) }, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Checkbox(row.isSelected, null)
                    Text(stringResource(app.common.ViewModelScopes.mapCapabilityToResId(row.capability)))
                    Text(row.size)
                    // FILES' and APPS' own choice of file types and applications.
                    if (row.capability == app.format.units.Capability.FILES || row.capability == app.format.units.Capability.APPS) {
                        androidx.compose.material3.TextButton({ viewModel.openSelection(row.capability) }) { Text(stringResource(R.string.select)) }
                    }
                }
            }
            Button(viewModel::onTransferStartClick, enabled = state.isSendTransferButtonEnabled) {
                Text(stringResource(R.string.sender_dashboard_start))
            }
        }
    }
}
