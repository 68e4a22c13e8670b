package app.connection2

import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData

/**
 * A receiver's activation code as the remote share answered it (app.activation.EventForwarder maps
 * ConnectionRepository.receiveConnection's statuses onto these; the network choice's
 * ConnectionStateCollector shows each in the activation code dialog).
 */
sealed class ConnectionResult

/** The code was right: the sender's connection and the object store to download from. */
data class ConnectionSuccess(val data: ReceiverConnectionData) : ConnectionResult()

/** The code is used by another receiver already. */
object ConnectionBusy : ConnectionResult()

/** The code is unknown (the backend's failure). */
object ConnectionIdle : ConnectionResult()

/** The code has expired. */
object ConnectionStopped : ConnectionResult()
