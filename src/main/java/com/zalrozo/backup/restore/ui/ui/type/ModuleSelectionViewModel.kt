/*
 * Builds the module selection list from a navigation argument and string resources, and refreshes
 * the screen when it resumes. The backup type is read once from the saved state handle and decides
 * whether a cloud entry sits between the title and the description. On each resume, refresh runs
 * only when the secrets lookup returns something non-null.
 */
package com.zalrozo.backup.restore.ui.ui.type

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import backup.BackupType
import backup.ItemCloud
import backup.ItemDescription
import backup.ItemTitle
import com.brabedor.datatransferapp.filesharing.R
import dialogprovider.DialogProvider
import items.ItemsProvider
import moduleselection.ModuleSelectionState
import navigation.NavArgsFactory8
import secrets.AppSecrets
import viewmodel.BaseViewModel

class ModuleSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    private val appSecrets: AppSecrets,
    private val itemsProvider: ItemsProvider,
    private val backupDialogProvider: DialogProvider,
) : BaseViewModel<ModuleSelectionState>(),
    DefaultLifecycleObserver {

    /**
     * Read once when the view model is built, from the arguments held in the saved state handle.
     */
    private val backupType: BackupType = NavArgsFactory8.argsFrom(savedStateHandle).backupType

    override fun createInitialState(): ModuleSelectionState {
        val stringResource = itemsProvider.stringResource
        // Entries go title, optional cloud item, description, so a cloud backup gives three items
        // and any other type gives two; the second argument starts empty.
        return ModuleSelectionState(
            buildList {
                add(ItemTitle(stringResource.getString(R.string.module_selection_title)))
                // The extra entry is only offered for cloud backups.
                if (backupType == BackupType.CLOUD_BACKUP) {
                    add(ItemCloud(stringResource.getString(R.string.module_selection_cloud)))
                }
                add(ItemDescription(stringResource.getString(R.string.module_selection_description)))
            },
            null
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // With no secrets a resume does nothing and the list stays as first built.
        if (appSecrets.getSecrets() != null) {
            refresh()
        }
    }

}
