/*
 * Collects small state reducers and constants for the media list and related screens. Each reducer
 * takes a UI state and returns a copy with one field changed, so callers can hand it straight to
 * an update function. The file also holds the grid's enter and exit transition and its loading
 * placeholder rows.
 */
package app.media.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.b_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.backuprestore.BackupAndRestoreUiState
import app.feedback.FeedbackUiState
import app.mainfragment.HomeUiState
import app.screens.ConsentUiState
import app.ui.restore.RestoreBackupUiState
import com.zalrozo.permission.api.model.PermissionType
import placeholder.MediaItemPlaceholder
import processing.ProcessingUiState
import util.EnumParser

/**
 * The output array has the input's length and order, so index i holds the parse of list[i]; for
 * example, two strings give a two-element array.
 */
val PERMISSION_TYPES_MAPPER: (list: List<String>) -> Array<PermissionType?> = { list ->
        val result = arrayOfNulls<PermissionType>(list.size)
        list.forEachIndexed { index, type ->
            result[index] = EnumParser.parse(PermissionType::class.java, type)
        }
        result
    }
/**
 * Returns its argument unchanged; for example, 1080 gives 1080.
 */
val SHOW_ANIMATION: (fullWidth: Int) -> Int = { fullWidth -> fullWidth }
/**
 * togetherWith runs the 400 ms enter and the 200 ms exit at the same time, so the old content
 * fades out before the new content finishes arriving.
 */
val GRID_LIST_CONTENT: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
        (fadeIn() + b_2.h(tween(400), SHOW_ANIMATION)) togetherWith fadeOut(tween(200))
    }

// Ten placeholder rows shown while the list content is not available
val GRID_LIST_ITEM: LazyListScope.() -> Unit = {
        val modifier = Modifier
        items(count = 10) {
            // The single Modifier built above is shared by all ten placeholders.
            MediaItemPlaceholder(modifier)
        }
    }
    /**
     * Each of these six ignores its argument and returns null.
     */
    val NULL_MAPPER: (Any?) -> Any? = { null }
    val NULL_PROVIDER: (Any?) -> Any? = { null }
    val NULL_SELECTOR: (Any?) -> Any? = { null }
    val NULL_FACTORY: (Any?) -> Any? = { null }
    val NULL_TRANSFORM: (Any?) -> Any? = { null }
    val NULL_RESOLVER: (Any?) -> Any? = { null }

    /**
     * Sets only sortDialog to null and leaves every other field unchanged.
     */
    val DIALOG_SHOW_SORT: (state: HomeUiState) -> HomeUiState = { state ->
        state.copy(sortDialog = null)
    }
    /**
     * LIST_SORT hides the home content, and SHOW_HOME_CONTENT shows it again.
     */
    val LIST_SORT: (state: HomeUiState) -> HomeUiState = { state ->
        state.copy(showHomeUiContent = false)
    }
    val SHOW_HOME_CONTENT: (state: HomeUiState) -> HomeUiState = { state ->
        state.copy(showHomeUiContent = true)
    }
/**
 * Integer division drops the remainder, so 7 gives 3 and 1 gives 0.
 */
val HALVE_SIZE_A: (size: Int) -> Int = { size ->
        size / 2
    }
val HALVE_SIZE_B: (size: Int) -> Int = { size ->
        size / 2
    }
/**
 * These two differ only in the flag passed to copyWithLoading: false here and true below.
 */
val SHOW_PERMISSION_RATIONALE: (uiState: ConsentUiState) -> ConsentUiState = { uiState ->
        uiState.copyWithLoading(false)
    }
val HIDE_PERMISSION_RATIONALE: (uiState: ConsentUiState) -> ConsentUiState = { uiState ->
        uiState.copyWithLoading(true)
    }
val REQUIRE_PERMISSION_FOR_MEDIA_BACKUP: (state: BackupAndRestoreUiState) -> BackupAndRestoreUiState = { state ->
        state.copy(askMediaPermission = true)
    }
/**
 * Sets dialogConfiguration to null.
 */
val CLEAR_DIALOG_CONFIGURATION: (uiState: RestoreBackupUiState) -> RestoreBackupUiState = { uiState ->
        uiState.copy(dialogConfiguration = null)
    }

    /**
     * ALBUM_UPDATE_A and CLEAR_LOADING_BACKUP set loading to false, while ALBUM_UPDATE_B and
     * SHOW_LOADING_BACKUP2 set it to true.
     */
    val ALBUM_UPDATE_A: (uiState: RestoreBackupUiState) -> RestoreBackupUiState = { uiState ->
        uiState.copy(loading = false)
    }

    val ALBUM_UPDATE_B: (uiState: RestoreBackupUiState) -> RestoreBackupUiState = { uiState ->
        uiState.copy(loading = true)
    }
val SHOW_LOADING_BACKUP2: (uiState: RestoreBackupUiState) -> RestoreBackupUiState = { uiState ->
        uiState.copy(loading = true)
    }
val CLEAR_LOADING_BACKUP: (uiState: RestoreBackupUiState) -> RestoreBackupUiState = { uiState ->
        uiState.copy(loading = false)
    }

/**
 * Flips attachLogs, so applying it twice restores the original value.
 */
val TOGGLE_SEND_CLIENT_LOGS: (FeedbackUiState) -> FeedbackUiState = { state ->
        state.copy(
            attachLogs = !state.attachLogs,
        )
    }
/**
 * Gives the same result as PROCESSING_COMPLETED3: completed is true and progress is 100.
 */
val PROCESSING_COMPLETED: (uiState: ProcessingUiState) -> ProcessingUiState = { uiState ->
        uiState.copy(
            processingCompleted = true,
            progress = 100,
        )
    }

    /**
     * The two FOCUS reducers change only loading, false here and true in the next one.
     */
    val FOCUS_ONLY_MEDIA_ITEM_WITHOUT_ALBUM: (uiState: ProcessingUiState) -> ProcessingUiState = { uiState ->
        uiState.copy(loading = false)
    }
    val FOCUS_ONLY_MEDIA_ITEM_WITHOUT_ALBUM2: (uiState: ProcessingUiState) -> ProcessingUiState = { uiState ->
        uiState.copy(loading = true)
    }
