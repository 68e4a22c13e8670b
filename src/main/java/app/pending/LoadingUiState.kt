package app.pending

/** The pending tasks screen's state: whether it shows its progress (while an ad loads). */
data class LoadingUiState(val isLoading: Boolean)
