package adstate

/**
 * One status report of an ad network's adapter; [reInitialization] tells whether another start
 * attempt may follow.
 */
data class AdapterStatusEvent(
    val status: AdapterStatus,
    val description: String,
    val reInitialization: Boolean,
)
