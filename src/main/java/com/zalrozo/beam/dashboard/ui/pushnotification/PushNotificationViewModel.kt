/*
 * Tracks whether push notification permission is granted and decides when to show the permission
 * bottom sheet. The state starts from a direct permission check. After isIntentLaunched has been
 * set, the next onResume clears the flag, re-reads the permission and refreshes the state, and
 * when the permission is granted it passes an Idle action to emitEvent. emitEvent runs on
 * viewModelScope and reacts only to Idle actions whose hasPermission is false. The flag is
 * mirrored in SavedStateHandle, so a pending re-check survives the view model being recreated from
 * saved state.
 */
package com.zalrozo.beam.dashboard.ui.pushnotification

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.model.AppConfig
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.common.ui.view_model.BaseViewModel
import com.zalrozo.permission.api.model.PermissionType
import dagger.hilt.android.lifecycle.HiltViewModel
import net.valnelor.OsVersionChecker as AndroidImageHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import notificationui.PushNotificationAction
import app.push.PushNotificationUiState
import permissionapi.PermissionManager
import permission.PermissionGate
import app.navigation.UiEvent

@HiltViewModel
class PushNotificationViewModel @Inject constructor(permissionManager: PermissionGate,
                                                         internal val applicationConfiguration: AppConfig,
                                                         private val savedStateHandle: SavedStateHandle,
                                                         private val osVersionChecker: AndroidImageHelper)
    :
    BaseViewModel<PushNotificationUiState, UiEvent>(), DefaultLifecycleObserver {
    /**
     * The injected PermissionGate is used through the PermissionManager type; only hasPermission
     * is called on it.
     */
    private val permissionManager: PermissionManager = permissionManager

    // Restored from the saved state; the permission is re-checked once on the next resume
    var isIntentLaunched = savedStateHandle.get<Boolean>(INTENT_LAUNCHED_KEY) ?: false

    override fun initialize(): PushNotificationUiState {
        val hasPermission =
            permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)
        return PushNotificationUiState(hasPermission, false,)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isIntentLaunched) {
            // Clearing the flag both in memory and in saved state before checking means later
            // resumes skip the check until the flag is set again.
            isIntentLaunched = false
            savedStateHandle[INTENT_LAUNCHED_KEY] = false
            //  fetch the latest for permission on resume
            val hasPermission =
                permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)
            // The permission flag in the state is refreshed; an event is emitted only when the
            // permission is now granted.
            viewModelScope.launch {
                // Builds a new state from the fresh permission flag while carrying over
                // doneButtonEnabled from the current state.
                updateState { PushNotificationUiState(hasPermission, doneButtonEnabled) }
            }
            if (hasPermission) {
                emitEvent(PushNotificationAction.Idle())
            }
        }
    }

    fun emitEvent(action: PushNotificationAction) {
        viewModelScope.launch {
            // Any action other than Idle, including PermissionCompleted from the fragment, falls
            // through with no effect.
            when (action) {
                is PushNotificationAction.Idle -> {
                    // Nothing happens when the action already reports permission. Otherwise the
                    // sheet is shown if PUSH_NOTIFICATIONS has a null or empty permissions list,
                    // or if the OS check passes. For example, a non-empty list on a device where
                    // isOs13OrAbove returns false shows nothing.
                    if (!action.hasPermission) {
                        val isLeos = osVersionChecker.isOs13OrAbove()
                        if (PermissionType.PUSH_NOTIFICATIONS.permissions.isNullOrEmpty()
                            || isLeos
                        ) {
                            //show Permission for push notification(bs)
                            updateState {
                                copy(
                                    showPushNotificationPermissionBS = true,

                                    )
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    companion object {
        private const val INTENT_LAUNCHED_KEY = "isIntentLaunchedKey"

        /**
         * Built once when the companion is initialised, from the string forms of
         * PermissionType.PUSH_NOTIFICATIONS and AppType.DEFAULT as two path segments.
         */
        val PERMISSION_DEEP_LINK: Uri = Uri.parse(
            "android-app://com.zalrozo.beam.dashboard.ui.permission/${
                PermissionType.PUSH_NOTIFICATIONS
            }/${AppType.DEFAULT}"
        )

    }
}
