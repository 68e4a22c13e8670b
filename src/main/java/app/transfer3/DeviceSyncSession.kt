package app.transfer3

/** The receiver's ping after its keep-alive (ConnectionWatchdog), as the sender's PingSender: a log entry. */
class DeviceSyncSession(private val session: DataReceiverRepo) {
    suspend fun run() {
        session.appLogger.log("Receiver sent PING PACKET")
    }
}
