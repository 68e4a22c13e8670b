package com.zalrozo.beam.share.presentation.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigator.Navigator
import app.ui.helpers.UiHelpers
import app.zenbetia.DeviceShareSource
import app.zenbetia.HomeEventsCollector
import app.zenbetia.LocalShareSource
import app.zenbetia.OnMoreClickAction
import app.zenbetia.OnBackPressAction
import app.transfer.entity.TransferredFileInfo
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R

/**
 * The share home (app.navigation3.BeamHomeDestination, CapitalizationMapper.showBeamHome): the send
 * and receive choices, the history's files and "more", and back, which go to the view model's handleEvent, and a progress indicator while
 * its view model loads; the view model's events go as app.zenbetia.HomeEventsCollector takes them.
 */
@Composable
fun BeamHomeScreen(viewModelStoreOwner: ViewModelStoreOwner, navigator: Navigator) {
    // Built by the activity's (Hilt's) view model factory, in the destination's own store.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: BeamHomeScreenViewModel = viewModel(viewModelStoreOwner, factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { HomeEventsCollector(viewModel, navigator, activity)(this) }
    // Back goes to the view model's handleEvent (the interstitial on leaving, then close).
    BackHandler { viewModel.handleEvent(OnBackPressAction.instance) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        UiHelpers.ShareSendReceiveRow(onSend = { viewModel.handleEvent(DeviceShareSource(activity)) }, onReceive = { viewModel.handleEvent(LocalShareSource(activity)) })
        // The history's "more": the whole share history (app.navigation3.HistoryScreen).
        Text(stringResource(R.string.lb_history), Modifier.clickable { viewModel.handleEvent(OnMoreClickAction.instance) })
        // The home's history: the transferred files that its view model's history state holds.
        state.historyFiles.forEach { Text((it as TransferredFileInfo).fileName) }
        if (state.loading) {
            CircularProgressIndicator()
        }
    }
}
