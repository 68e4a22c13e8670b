package app.searching

/**
 * The share sender's "searching for devices" screen: the loading animation while an ad loads,
 * the dialog, whether a search or a connection is under way, and how many devices were found.
 */
data class SearchingForDevicesUiState(
    val withLoadingAnimation: Boolean,
    val isDialogVisible: Boolean,
    val isSearching: Boolean,
    val deviceCount: Int,
    val isConnecting: Boolean = false,
    val isError: Boolean = false,
)
