package destinations

import androidx.lifecycle.SavedStateHandle
import model.BackupFeature
import model.BackupMode
import model.BackupType

/** The backup's progress screen and its arguments. */
object ProcessingDestination {
    data class NavArgs(
        val currentProgress: Int,
        val maxProgress: Int,
        val itemCount: Int?,
        val backupType: BackupType,
        val feature: BackupFeature,
        val mode: BackupMode,
        val fileName: String?,
    )

    fun getArgs(savedStateHandle: SavedStateHandle) = NavArgs(
        savedStateHandle.get<Int>("currentProgress") ?: 0,
        savedStateHandle.get<Int>("maxProgress") ?: 0,
        savedStateHandle.get<Int>("itemCount"),
        savedStateHandle.get<BackupType>("backupType") ?: throw RuntimeException("'backupType' argument is mandatory, but was not present!"),
        savedStateHandle.get<BackupFeature>("feature") ?: throw RuntimeException("'feature' argument is mandatory, but was not present!"),
        savedStateHandle.get<BackupMode>("mode") ?: throw RuntimeException("'mode' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("fileName"),
    )

    /** The route with its arguments in order. */
    fun createDestination(currentProgress: Int, maxProgress: Int, itemCount: Int?, backupType: BackupType, feature: BackupFeature, mode: BackupMode): String =
        "processing_screen/$currentProgress/$maxProgress/$itemCount/$backupType/$feature/$mode"
}
