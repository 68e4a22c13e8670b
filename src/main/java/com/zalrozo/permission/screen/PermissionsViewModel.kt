/*
 * Holds the state of a permission-request screen and drives the sequence of requests from the
 * lifecycle callbacks it observes. Required types are walked before optional ones.
 * requestFirstMissingPermission picks the first type the policy reports as ungranted and launches
 * PermissionRequestLauncher for it on the view-model scope. refreshPermissions, run when the
 * screen comes back from a launched intent, marks granted items, then either requests the next
 * type or runs PermissionStateResetter, and in both cases reloads through PermissionHeaderUpdater.
 * isIntentLaunched is read from and cleared in SavedStateHandle under one key, so its value
 * survives recreation of the view model.
 */
package com.zalrozo.permission.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner as i0_2
import androidx.lifecycle.DefaultLifecycleObserver as j_2
import androidx.lifecycle.SavedStateHandle as l1_2
import androidx.lifecycle.ViewModel as q1_2

import app.ui.helpers.UiHelpers
import app.ui.shared.ScreenComposables

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

import app.apptype.PermissionItem
import app.apptype.PermissionListItem
import app.apptype.PermissionStatus
import app.apptype.PermissionRequest

import app.permission.check.PermissionCheckPolicy

import app.feature.PermissionEvent
import app.feature.CalendarSyncHost
import app.feature.PermissionHeaderUpdater
import app.feature.PermissionRequestLauncher
import app.feature.PermissionStateResetter
import app.feature.PermissionStateUpdater
import app.feature.PermissionUiState

import scopes.ViewModelScopes

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import helpers.CoroutineLauncher

class PermissionsViewModel(
    val permissionInteractor: PermissionCheckPolicy,
    val savedStateHandle: l1_2
) : q1_2(), j_2 {
    val permissionItems = SnapshotStateList<PermissionListItem>()
    var requiredPermissions: List<PermissionType> = emptyList()
    var optionalPermissions: List<PermissionType> = emptyList()
    var appType: AppType = AppType.DEFAULT
    var currentPermission: PermissionType? = null
    var isIntentLaunched = savedStateHandle.get<Boolean>("isIntentLaunchedKey") ?: false

    // for the UI state
    val _uiState: MutableState<PermissionUiState> =
        UiHelpers.mutableStateOf(PermissionUiState(true, false, false))

    // for the events flow
    val eventFlow = MutableSharedFlow<CalendarSyncHost>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes late still receives the most recent event.
     */
    val events = eventFlow.asSharedFlow()

    // for the results flow
    val resultFlow = MutableSharedFlow<PermissionRequest>()
    /**
     * There is no replay here, so a result emitted while nothing is collecting is dropped.
     */
    val results = resultFlow.asSharedFlow()

    val uiState: PermissionUiState
        get() = _uiState.value

    override fun onCreate(owner: i0_2) {
    }

    fun requestFirstMissingPermission() {
        // Required types come first. For example, with required [A] granted and optional [B, C]
        // both missing, B is requested. Nothing is launched when every type is granted.
        val next = (requiredPermissions + optionalPermissions)
            .firstOrNull { !permissionInteractor.isPermissionGranted(it) }
        next?.let { requestPermission(it) }
    }

    // Moves on only when the state allows it, or when the current permission has been granted
    fun requestNextIfNeeded() {
        val state = uiState
        // When alreadyGranted is set, the next request goes out directly. Otherwise it needs
        // isPost23, a non-null current permission and that permission granted, and it returns
        // silently if any of these fails.
        if (!state.alreadyGranted) {
            if (!state.isPost23) return
            val current = currentPermission ?: return
            if (!permissionInteractor.isPermissionGranted(current)) return
        }
        requestFirstMissingPermission()
    }

    override fun onResume(owner: i0_2) {
        // Only the default SMS app request is finished here, once it has been granted
        if (isIntentLaunched) {
            // Unlike onStart, which refreshes after any launched intent, this path clears the flag
            // only once the default SMS app permission is actually held.
            if (currentPermission == PermissionType.DEFAULT_SMS_APP &&
                permissionInteractor.isPermissionGranted(PermissionType.DEFAULT_SMS_APP)) {
                isIntentLaunched = false
                savedStateHandle["isIntentLaunchedKey"] = false
                refreshPermissions()
            }
        }
    }

    override fun onPause(owner: i0_2) {
    }

    fun loadPermissions() {
        // The update runs asynchronously on the view-model scope, so this call returns before the
        // header state changes.
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { PermissionHeaderUpdater(this@PermissionsViewModel).update() }, 3)
    }

    // Looks up the item of each permission type for the current app type
    fun toPermissionItems(list: List<PermissionType>): ArrayList<PermissionItem> =
        list.mapTo(ArrayList(list.size)) { type ->
            UiHelpers.getPermissionItems(appType).first { it.permissionType == type }
        }

    /**
     * Returns a new list in input order. For example, [A, B, C] with only B granted gives [A, C].
     */
    fun filterUngranted(list: List<PermissionType>): ArrayList<PermissionType> =
        list.filterTo(ArrayList()) { !permissionInteractor.isPermissionGranted(it) }

    // True when the current permission is the last one to request
    fun isLastStep(): Boolean {
        if (uiState.isPost23) {
            val list = requiredPermissions + optionalPermissions
            val current = currentPermission
            // indexOfFirst gives -1 when currentPermission is null or not in the list. With a
            // non-empty list that makes the result false. With an empty list, lastIndex is also
            // -1, so the result is true. For example, [A, B, C] with current B and C granted gives
            // true.
            val index = list.indexOfFirst { it == current }
            // Also true when every type listed after the current one is already granted.
            return index == list.lastIndex ||
                (index >= 0 && list.drop(index + 1).all { permissionInteractor.isPermissionGranted(it) })
        }
        // Before API 23 (isPost23 false), every step counts as the last, so refreshPermissions
        // goes straight to the reset.
        return true
    }

    override fun onDestroy(owner: i0_2) {
    }

    override fun onStart(owner: i0_2) {
        // The flag is cleared in both the field and saved state before refreshing, so a later
        // onStart or onResume does not refresh again for the same launch.
        if (isIntentLaunched) {
            isIntentLaunched = false
            savedStateHandle["isIntentLaunchedKey"] = false
            refreshPermissions()
        }
    }

    override fun onStop(owner: i0_2) {
    }

    fun onEvent(event: PermissionEvent) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { PermissionStateUpdater(event, this@PermissionsViewModel).execute() }, 3)
    }

    fun requestPermission(permissionType: PermissionType) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { PermissionRequestLauncher(this@PermissionsViewModel, permissionType).execute() }, 3)
    }

    // Marks granted items and continues with the next permission
    fun refreshPermissions() {
        val current = currentPermission
        // Returns early while the current permission is still denied, leaving the items and the
        // sequence untouched; a null current permission goes through.
        if (current != null && !permissionInteractor.isPermissionGranted(current)) return

        val updated = permissionItems.map { item ->
            if (item is PermissionItem && permissionInteractor.isPermissionGranted(item.permissionType)) {
                item.withStatus(PermissionStatus.GRANTED)
            } else {
                item
            }
        }
        // Clearing and re-adding swaps the whole contents of the snapshot list, so the Compose
        // list observes the new statuses.
        permissionItems.clear()
        permissionItems.addAll(updated)
        if (!isLastStep()) {
            requestNextIfNeeded()
        } else {
            CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { PermissionStateResetter(this@PermissionsViewModel).execute() }, 3)
        }
        // The header reload runs whether the next permission was requested or the state was reset.
        loadPermissions()
    }
}
