package com.zalrozo.backup.restore.ui.activity

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import navigation.ActivityNavigationProvider

/** The backup module's theme: the app's Material theme. */
@Composable
fun MainBackupTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/**
 * The backup activity's content. The module's screens stand nowhere, so this says only whether
 * the permissions it needs are granted.
 */
@Composable
fun AppNavigationHost(navigator: ActivityNavigationProvider, allPermissionsGranted: Boolean) {
    Text(if (allPermissionsGranted) "" else "Location and phone permissions are needed")
}
