package app.screens

/**
 * UI state of the consent screen.
 */
data class ConsentUiState(
    val title: String,
    val description: String,
    val icon: Int,
    val loading: Boolean
) {
    companion object {
        /**
         * Only loading changes; title, description and icon are kept.
         */
        fun copyWithLoading(old: ConsentUiState, loading: Boolean) =
            old.copy(loading = loading)
    }
}
