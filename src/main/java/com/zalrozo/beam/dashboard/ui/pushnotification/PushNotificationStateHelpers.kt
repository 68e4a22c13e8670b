package com.zalrozo.beam.dashboard.ui.pushnotification

import android.Manifest
import android.os.Build
import app.push.PushNotificationUiState
import com.zalrozo.permission.api.model.PermissionType

/**
 * The runtime permissions a type is asked for with the system dialog; null when the type is
 * granted from a settings screen (or needs no runtime permission on this release).
 */
internal val PermissionType.permissions: List<String>?
    get() = when (this) {
        PermissionType.PUSH_NOTIFICATIONS ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS) else null
        else -> null
    }

/**
 * The screen state with the permission sheet shown or hidden; the grant flag is kept.
 */
internal fun PushNotificationUiState.copy(
    showPushNotificationPermissionBS: Boolean,
): PushNotificationUiState = PushNotificationUiState(checked, showPushNotificationPermissionBS)
