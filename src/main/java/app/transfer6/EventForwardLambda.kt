package app.transfer6

import app.request.DataProvider

/**
 * Event 事件转发。
 *
 * 将 [DataProvider] 输出的数据包裹为 [EventPayload]，
 * 通过 `stateFlow` 发送给订阅者。
 */
internal suspend fun DataSenderRepository.forwardEvent(provider: DataProvider) {
    // Reads the provider's data once, at the moment of forwarding.
    stateFlow.emit(EventPayload(provider.getCurrentData()))
}
