package storagestate

/**
 * The storage cleaner activity's state: whether this is the first use of the storage module (the
 * activity then shows its introduction).
 */
data class StorageUiState(val firstTimeUsage: Boolean)
