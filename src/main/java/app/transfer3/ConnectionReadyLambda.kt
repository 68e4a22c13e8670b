/*
 * Handles a connection request by first reloading the supported capabilities, then either passing
 * the request on to reconnectFlow or replying with the capabilities both sides share.
 */
package app.transfer3

internal class ConnectionReadyLambda(
    private val session: DataReceiverRepo,
    private val request: AnimationTarget
) {
    suspend operator fun invoke() {
        session.supportedCapabilities = session.packetDataHolder.loadInstalledApps()

        session.appLogger.writeLog("ConnectionRequestReceived isReconnecting -> ${session.isReconnecting} connectionAccepted -> ${session.isWifiCached}")

        // If any one of the three flags is false, the request goes to reconnectFlow and no reply
        // is sent.
        if (!session.isReconnecting || !session.isNetworkReady || !session.isWifiCached) {
            session.reconnectFlow.emit(request)
            return
        }
        // The reply keeps only capabilities found in both lazyDefault and the freshly loaded list,
        // and the set drops any duplicates.
        val metadata = ScopedInfo(session.lazyDefault.value intersect session.supportedCapabilities.toSet())
        session.sendPacket(response = metadata)
    }
}
