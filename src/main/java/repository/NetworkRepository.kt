package repository

/**
 * The network information that the network module's screens read (network details, speeds, data
 * usage); the app's components that hold them implement it.
 */
interface NetworkRepository {
    /** The network's events (available, lost, capabilities changed) while collected. */
    fun observeNetworkState(): kotlinx.coroutines.flow.Flow<app.core2.ActionMarker>
}
