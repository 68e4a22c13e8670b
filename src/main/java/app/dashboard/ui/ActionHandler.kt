/*
 * Routes one sender dashboard action to the view model when invoked. Branches edit the
 * sessionState list, swap in new state through updateState with a reducer, send events, open
 * dialogs through initialState, or launch follow-up work in viewModelScope. Selection toggles copy
 * items rather than change them in place.
 */
package app.dashboard.ui

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.viewModelScope
import app.animation.ToggleListReducer
import app.format.units.Capability
import app.sender.actions.App
import app.sender.actions.FileItem
import app.sender.actions.SenderActionFactory
import app.taskqueue.StateReducer
import app.ui.lazy.Dsl
import app.ui.lazy.SelectionReducer
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class ActionHandler(private val action: SenderDashboardAction, private val viewModel: SenderDashboardViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (val a = action) {
            is CapabilitySelectedAction -> viewModel.toggleCapability(a.capability)
            is CapabilityAction -> {
                // Without this permission, a Dsl event carrying it is sent instead of any picker.
                val requiredPerm: PermissionType =
                    viewModel.capabilityPermissionProvider.getPermissionType(a.capability, true)
                if (viewModel.permissionManager.hasPermission(requiredPerm)) {
                    // Only FILES and APPS act on a granted permission.
                    if (a.capability == Capability.FILES) {
                        viewModel.sendEvent(SenderActionFactory.PickFiles)
                        // sessionState is reset and refilled with a copy of the current
                        // extensions, so the file picker starts from them.
                        viewModel.sessionState.clear()
                        viewModel.sessionState.addAll(viewModel.getCurrentState().extensions.toList())
                    } else if (a.capability == Capability.APPS) {
                        // An empty application list skips the picker and toggles the APPS
                        // capability directly.
                        viewModel.pendingItems = viewModel.getCurrentState().applications
                        if (viewModel.getCurrentState().applications.isNotEmpty()) viewModel.sendEvent(
                            SenderActionFactory.PickApps
                        ) else viewModel.toggleCapability(a.capability)
                    }
                } else {
                    viewModel.sendEvent(Dsl(20, requiredPerm, viewModel))
                }
            }

            is FileExtensionAction -> {
                // Lowercased with the current locale, so "PDF" becomes "pdf"; the random UUID
                // gives each entry its own id, even for a repeated extension.
                val ext = a.extension.toLowerCase(Locale.current)
                val newFile = FileItem(
                    UUID.randomUUID().toString(),
                    R.drawable.ic_files,
                    0,
                    0F,
                    true,
                    ext
                )
                viewModel.sessionState.add(newFile)
            }

            is ItemIdAction -> {
                // Replaces the entry with a copy whose selection is flipped; an unknown id changes
                // nothing.
                val index = viewModel.sessionState.indexOfFirst { it.id == a.itemId }
                if (index != -1) {
                    val currentFile = viewModel.sessionState[index]
                    val updatedFile = currentFile.copy(isSelected = !currentFile.isSelected)
                    viewModel.sessionState[index] = updatedFile
                }
            }

            is ClearAction -> {
                viewModel.sessionState.clear()
            }

            is RetryAction -> {
                // State is updated first, then the file access check runs on the io dispatcher in
                // viewModelScope without this handler waiting for it.
                viewModel.updateState(DashboardReducer(viewModel, 2))

                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    RequestFilesAccess(viewModel).invoke(this)
                }
            }

            is CancelAction -> {
                viewModel.startTransferSuspend()
            }

            is RefreshAction -> {
                val sf = viewModel.getCurrentState()
                // Holds only distinct selected capabilities; a WhatsApp selection shows the backup
                // date dialog instead of launching the initial effects.
                viewModel.selectedItems = sf.capabilities.filter { it.isSelected }.map(App::capability).toSet().toList()
                if(viewModel.selectedItems.contains(Capability.WHATSAPP))
                    viewModel.initialState(DialogType.LAST_WHATSAPP_BACKUP_DATE)
                else
                    viewModel.viewModelScope.launch { InitialEffectsLambda(viewModel).invoke(this) }
            }

            is StopAction -> {
                viewModel.initialState(DialogType.DISCONNECT_BTN_CLICKED_DIALOG)
            }

            is PauseAction -> {
            }

            is ResumeAction -> {
                val sf = viewModel.getCurrentState()
                // Each app's selection is inverted separately, so [A selected, B not] becomes [A
                // not, B selected].
                val apps = sf.applications.map { it.copy(isSelected = !it.isSelected) }

                viewModel.updateState(ToggleListReducer(apps, 24))
            }

            is PackageNameAction -> {
                val sf = viewModel.getCurrentState()
                val apps = sf.applications.toMutableList()
                val index =apps.indexOfFirst { it.packageName== a.packageName}
                if (index != -1) {
                    val currentItem = apps[index]
                    val updatedItem = currentItem.copy(isSelected = !currentItem.isSelected)
                    apps[index] = updatedItem
                    // True only when every app is selected after the toggle, e.g. three apps with
                    // two selected and the third toggled; an unknown package name changes nothing.
                    val selected = apps.all { it.isSelected }
                    viewModel.updateState(SelectionReducer(apps, selected))
                }

            }

            is ApkTransferModeAction -> {
                viewModel.updateState(StateReducer(a.apkTransferMode, 24))
            }

            is StartupAction -> {
            // Startup work runs on the io dispatcher in viewModelScope.
            viewModel.viewModelScope.launch(viewModel.dispatchers.io) { UiStateSnapshotLambda(viewModel).invoke(this) }
            }
        }
    }
}
