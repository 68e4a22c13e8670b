package com.zalrozo.beam.dashboard.ui.quickaction

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R

/**
 * Asks the user to allow notifications before a notification setting is switched on: "Allow"
 * goes on to the permission request, "Not now" (or leaving the sheet) keeps the setting off.
 */
@Composable
fun NotificationPermissionSheet(onAllow: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.push_notification)) },
        text = { Text(stringResource(R.string.push_notification_description)) },
        confirmButton = { TextButton(onClick = onAllow) { Text(stringResource(R.string.allow)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.not_now)) } },
    )
}
