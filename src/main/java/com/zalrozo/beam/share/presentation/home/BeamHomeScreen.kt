package com.zalrozo.beam.share.presentation.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.helpers.UiHelpers

/**
 * The share home (route beam_home_screen; app.navigation3.BeamHomeDestination and its content,
 * CapitalizationMapper.showBeamHome, which takes the activity's FileShareHandler, are not in the
 * build): the send and receive choices, and a progress indicator while its view model loads. (The
 * view model's handleEvent, which a choice calls, is not in the build yet:
 * BeamHomeScreenViewModelPending.kt.)
 */
@Composable
fun BeamHomeScreen(viewModelStoreOwner: ViewModelStoreOwner) {
    // Built by the activity's (Hilt's) view model factory, in the destination's own store.
    val activity = LocalContext.current as ComponentActivity
    val viewModel: BeamHomeScreenViewModel = viewModel(viewModelStoreOwner, factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        UiHelpers.ShareSendReceiveRow(onSend = {}, onReceive = {})
        if (state.loading) {
            CircularProgressIndicator()
        }
    }
}
