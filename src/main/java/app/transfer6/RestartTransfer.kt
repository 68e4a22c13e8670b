package app.transfer6

/**
 * Ends the repository's transfer so that a new one can start (the share's sending screen after its
 * stop request, its reset and its retry; the clone's disconnect names it too): the controller's
 * work is cancelled, the transfer's records cleared and the link to the receiver closed.
 */
suspend fun DataSenderRepository.restartTransfer() {
    capabilitiesDataSender.job?.cancel()
    transferDataList.clear()
    transferCompleted = false
    awaitingInitialData = true
    smartNetworkManager.stopTcpSocket()
    smartNetworkManager.stopTcpServer()
}
