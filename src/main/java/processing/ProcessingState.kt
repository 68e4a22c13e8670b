package processing

/** A backup's or restore's progress screen. */
data class ProcessingState(
    val isFinished: Boolean,
    val progress: Int,
    val isLoading: Boolean,
    val isRestoring: Boolean,
    val isError: Boolean,
    val dialog: Any?,
    val maxProgress: Int,
    val currentProgress: Int,
    val title: String,
)
