package com.zalrozo.beam.dashboard.ui.quickaction

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import quickactionui.PermissionSettingsEvent

/**
 * The quick action setting: a switch that turns the ongoing notification panel on or off. With
 * notifications not allowed, switching on opens the permission sheet first; once the permission
 * is granted the panel starts.
 */
@Composable
fun QuickActionScreen(viewModel: QuickActionViewModel) {
    val state by viewModel.asState().collectAsState()
    var checked by remember(state.isChecked) { mutableStateOf(state.isChecked) }
    val permissionRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.emitEvent(PermissionSettingsEvent.DismissBottomSheet)
        checked = granted
        if (granted) {
            viewModel.emitEvent(PermissionSettingsEvent.PermissionCompleted)
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = stringResource(R.string.quick_action))
                Text(text = stringResource(R.string.quick_action_description))
            }
            Switch(
                checked = checked,
                onCheckedChange = {
                    checked = it
                    viewModel.emitEvent(PermissionSettingsEvent.UpdatePermissionSettings(it))
                },
            )
        }
    }
    if (state.showBottomSheet) {
        NotificationPermissionSheet(
            onAllow = { permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS) },
            onDismiss = {
                checked = false
                viewModel.emitEvent(PermissionSettingsEvent.DismissBottomSheet)
            },
        )
    }
}
