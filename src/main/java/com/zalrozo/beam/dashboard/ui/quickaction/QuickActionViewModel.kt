/*
 * Manages the quick action toggle, which is stored under "enable_quick_action" in the
 * PreferenceStore and depends on push notification permission. The first state is on only when the
 * stored flag is true and the permission is granted. Each PermissionSettingsEvent runs on
 * viewModelScope. With permission, a toggle starts or stops the AlbumLoader and saves the choice;
 * without permission, toggling on opens the bottom sheet instead. PermissionCompleted re-checks
 * the permission before saving true and closing the sheet.
 */
package com.zalrozo.beam.dashboard.ui.quickaction

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.common.ui.view_model.BaseViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.transfer4.AlbumLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissionapi.PermissionManager
import permission.PermissionGate
import app.types.PreferenceStore
import quickactionui.PermissionSettingsEvent
import quickactionui.QuickActionUiState
import app.navigation.UiEvent

@HiltViewModel
class QuickActionViewModel @Inject constructor(permissionManager: PermissionGate,
                                               private val coreNotificationManager: AlbumLoader,
                                               private val storage: PreferenceStore) :
    BaseViewModel<QuickActionUiState, UiEvent>(), DefaultLifecycleObserver {
    private val permissionManager: PermissionManager = permissionManager

    override fun initialize(): QuickActionUiState {
        // The stored flag gates the check: a stored false gives false without asking
        // permissionManager, while a stored true yields whatever hasPermission reports.
        val hasPermission = when (
            storage.loadSettings(
                DEFAULT_ENABLE_QUICK_ACTION, Boolean::class.java, KEY_ENABLE_QUICK_ACTION
            )
        ) {
            true -> permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)
            false -> false
        }
        // The first field receives the combined flag; the second starts false.
        return QuickActionUiState(hasPermission, false,)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    fun emitEvent(action: PermissionSettingsEvent) {
        viewModelScope.launch {
            when (action) {
                is PermissionSettingsEvent.UpdatePermissionSettings -> {
                    val hasPermission = permissionManager.hasPermission(
                        PermissionType.PUSH_NOTIFICATIONS
                    )
                    // Branch order matters. Granted and checked starts loading and saves true;
                    // granted and unchecked stops and saves false. Not granted and checked only
                    // opens the sheet, saving nothing; not granted and unchecked stops and saves
                    // false.
                    when {
                        hasPermission -> {
                            if (action.isChecked) {
                                coreNotificationManager.startLoadingPicture()
                                storage.saveSettings(
                                    action.isChecked, KEY_ENABLE_QUICK_ACTION
                                )
                            } else {
                                coreNotificationManager.stopLoadingPicture()
                                storage.saveSettings(
                                    action.isChecked, KEY_ENABLE_QUICK_ACTION
                                )
                            }
                        }

                        action.isChecked -> {
                            // The stored setting is left unchanged here; it is saved as true later
                            // if PermissionCompleted finds the permission granted.
                            updateState { ->
                                copy(
                                    showBottomSheet = true,
                                )
                            }
                        }

                        else -> {
                            coreNotificationManager.stopLoadingPicture()
                            storage.saveSettings(
                                action.isChecked, KEY_ENABLE_QUICK_ACTION
                            )
                        }
                    }
                }

                is PermissionSettingsEvent.PermissionCompleted -> {
                    // The fragment result only says the request flow finished, so the permission
                    // is read again before anything is enabled; when it is still missing, the
                    // state and storage stay as they were.
                    val hasPermission = permissionManager.hasPermission(
                        PermissionType.PUSH_NOTIFICATIONS
                    )
                    when {
                        hasPermission -> {
                            coreNotificationManager.startLoadingPicture()
                            storage.saveSettings(
                                true, KEY_ENABLE_QUICK_ACTION
                            )
                            // Sets the first state field to true and closes the bottom sheet in a
                            // single update.
                            updateState { ->
                                copy(
                                    true,
                                    showBottomSheet = false,
                                )
                            }
                        }

                        else -> {
                        }
                    }
                }

                is PermissionSettingsEvent.DismissBottomSheet -> {
                    // Dismissing only hides the sheet; the stored setting and the loader are not
                    // touched.
                    updateState { ->
                        copy(
                            showBottomSheet = false,
                        )
                    }
                }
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
        private const val DEFAULT_ENABLE_QUICK_ACTION = false
        /**
         * Shared by initialize and every save in emitEvent, so changing it detaches the toggle
         * from values stored under the old key.
         */
        private const val KEY_ENABLE_QUICK_ACTION = "enable_quick_action"

        /**
         * Same URI as in PushNotificationViewModel: the string forms of
         * PermissionType.PUSH_NOTIFICATIONS and AppType.DEFAULT as two path segments.
         */
        val PERMISSION_DEEP_LINK: Uri = Uri.parse(
            "android-app://com.zalrozo.beam.dashboard.ui.permission/${
                PermissionType.PUSH_NOTIFICATIONS
            }/${AppType.DEFAULT}"
        )

    }
}
