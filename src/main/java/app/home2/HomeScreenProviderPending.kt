package app.home2

import app.prefs.PreferenceStoreImpl

// HomeScreenProvider's member moved unchanged: it copies a home UI state with fields
// (isLoading, isStorageLoading, canPreview, isLoadingItems, showStorageIntro) that the
// HomeUiState in the build does not have. Not in the build (not-in-build.txt).
// (A member of HomeScreenProvider; it goes back into its class body.)
private class HomeScreenProviderPending {
    /**
     * Retries until no other writer has changed state between the read and the set. Each retry
     * also reloads the preference.
     */
    fun updateStorageState(canPreview: Boolean, _isStorageLoading: Boolean, _isLoading: Boolean) {
        var stateFlowValue: HomeUiState
        do {
            // Re-read on every attempt so the copy starts from the latest state.
            stateFlowValue = state.value
            // Fields not passed here keep their current values.
            val result = stateFlowValue.copy(
                isLoading = stateFlowValue.isLoading,
                isStorageLoading = _isStorageLoading,
                canPreview = canPreview,
                isLoadingItems = _isLoading,
                showStorageIntro = ((storage as PreferenceStoreImpl).load(Boolean::class.java, "StorageHomeScreenIntro") ?: true) && !canPreview,
            )
        } while (!state.compareAndSet(stateFlowValue, result))
    }
}
