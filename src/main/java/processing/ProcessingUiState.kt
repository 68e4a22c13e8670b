/*
 * Holds the processing screen's completion flag, progress, loading flag and dialog text.
 */
package processing

data class ProcessingUiState(
    val processingCompleted: Boolean,
    val progress: Int,
    val loading: Boolean,
    val completeDialogDescription: String
)
