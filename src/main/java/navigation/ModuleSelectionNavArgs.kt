package navigation

import androidx.lifecycle.SavedStateHandle
import model.BackupType

/** The module selection screen's argument, from its route "module_selection_screen/{backupType}". */
data class ModuleSelectionNavArgs(val backupType: BackupType)

object NavArgsFactory8 {
    fun argsFrom(savedStateHandle: SavedStateHandle) =
        ModuleSelectionNavArgs(BackupType.valueOf(savedStateHandle.get<String>("backupType")!!))
}
