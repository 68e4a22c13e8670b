/*
 * Holds the media list screen's display state as an immutable data class, along with a reducer for
 * processing state.
 */
package app.media.ui

import processing.ProcessingUiState

/**
 * The defaults describe the first frame: loading shown, sorted by date, two grid columns and no
 * selection.
 */
data class MediaState(
    val title: String = "",
    val isInProgress: Boolean = true,
    val noMediaFound: Boolean = false,
    val isImageAnalyzingInProgress: Boolean = false,
    val isSortByDateSelected: Boolean = true,
    val isSelectionModeEnabled: Boolean = false,
    val isAllMediaSelected: Boolean = false,
    val shouldShowPreview: Boolean = false,
    val selectionCount: Int = 0,
    val gridSize: Int = 2,
    val shouldShowEasySelection: Boolean = false,
    val selectedSize: String? = null,
    val isDeleting: Boolean = false,
    val isMenuOpen: Boolean = false,
)
/**
 * Marks processing finished and sets progress to 100, whatever its earlier value.
 */
val PROCESSING_COMPLETED3: (uiState: ProcessingUiState) -> ProcessingUiState = { uiState ->
        uiState.copy(
            processingCompleted = true, progress = 100
        )
    }
