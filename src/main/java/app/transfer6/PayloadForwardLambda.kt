package app.transfer6

import app.request.DataProvider

/**
 * Payload 事件转发。
 *
 * 将 [DataProvider] 输出的数据封装为 [PayloadEvent] 后
 * 通过 `stateFlow` 发给订阅者。
 */
internal suspend fun DataSenderRepository.forwardPayload(provider: DataProvider) {
    // Reads the provider's data once, at the moment of forwarding.
    stateFlow.emit(PayloadEvent(provider.getCurrentData()))
}
