package app.transfer

/**
 * The internal storage's figures in bytes, and the used share in percent.
 */
data class StorageInfo(
    val freeStorageSpace: Long,
    val usedStorageSpace: Long,
    val totalStorageSpace: Long,
    val usedStoragePercentage: Float,
)
