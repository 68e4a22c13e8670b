package quickactionui

/**
 * The quick-action screen: whether the ongoing notification panel is on, and whether the
 * notification permission sheet is shown.
 */
data class QuickActionUiState(
    val isChecked: Boolean,
    val showBottomSheet: Boolean,
)
