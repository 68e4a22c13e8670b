package com.zalrozo.beam.dashboard.ui.pushnotification

import android.Manifest
import android.content.Intent
import android.provider.Settings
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.ui.quickaction.NotificationPermissionSheet
import notificationui.PushNotificationAction

/**
 * The push notifications setting: the switch shows whether notifications are allowed. Switching
 * on without the permission opens the permission sheet; switching off opens the system's
 * notification settings of the app (an app can't take its own permission back), and the screen
 * checks the permission again when it is shown next.
 */
@Composable
fun PushNotificationListScreen(viewModel: PushNotificationViewModel) {
    val context = LocalContext.current
    val state by viewModel.asState().collectAsState()
    var checked by remember(state.checked) { mutableStateOf(state.checked) }
    var sheetClosed by remember(state.doneButtonEnabled) { mutableStateOf(false) }
    val permissionRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        sheetClosed = true
        checked = granted
        if (granted) {
            viewModel.emitEvent(PushNotificationAction.PermissionCompleted)
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = stringResource(R.string.push_notifications))
                Text(text = stringResource(R.string.push_notification_description))
            }
            Switch(
                checked = checked,
                onCheckedChange = { on ->
                    if (on) {
                        viewModel.emitEvent(PushNotificationAction.Idle(hasPermission = checked))
                    } else {
                        viewModel.isIntentLaunched = true
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        )
                    }
                },
            )
        }
    }
    if (state.doneButtonEnabled && !sheetClosed) {
        NotificationPermissionSheet(
            onAllow = { permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS) },
            onDismiss = { sheetClosed = true },
        )
    }
}
