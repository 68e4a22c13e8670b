package app.media.ui

import app.ui.restore.RestoreBackupUiState
import processing.ProcessingUiState

/**
 * The state reducers and lazy-list content types that R8 merged into one class, under the instance
 * names their callers read; each does what the matching function of MediaStateReducer.kt does.
 */
object MediaStateReducer {
    /** A processing work finished (succeeded, cancelled or failed): completed, at 100 percent (PROCESSING_COMPLETED). */
    val LIST_SORT_G: (ProcessingUiState) -> ProcessingUiState = { it.copy(processingCompleted = true, progress = 100) }

    /** The backup list while a backup file is deleted: loading (SHOW_LOADING_BACKUP2). */
    val ALBUM_UPDATE_C: (RestoreBackupUiState) -> RestoreBackupUiState = { it.copy(loading = true) }

    /** The backup list once it is reloaded: not loading (CLEAR_LOADING_BACKUP). */
    val ALBUM_UPDATE_D: (RestoreBackupUiState) -> RestoreBackupUiState = { it.copy(loading = false) }

    /** Any of the backup list dialog's actions: the dialog closes (CLEAR_DIALOG_CONFIGURATION). */
    val SELECT_ALL_B: (RestoreBackupUiState) -> RestoreBackupUiState = { it.copy(dialogConfiguration = null) }

    /** The content types of the dashboard's lazy lists: none for every item (NULL_MAPPER and its copies). */
    val LIST_SORT_D: (Any?) -> Any? = { null }
    val LIST_SORT_E: (Any?) -> Any? = { null }
    val LIST_SORT_F: (Any?) -> Any? = { null }
    val LIST_SORT_K: (Any?) -> Any? = { null }
}
