package app.transfer6

import app.transfer3.ConnectionRequestReceived

/**
 * 连接请求事件转发。
 *
 * 将收到的 [ConnectionRequestReceived] 原样通过 `eventFlow` 发出。
 */
internal suspend fun DataSenderRepository.forwardCapabilityRequest(request: ConnectionRequestReceived) {
    // Goes to eventFlow, not stateFlow like the other forwarders.
    eventFlow.emit(request)
}
