package app.transfer6

import app.request.DataProvider

/**
 * 状态事件转发。
 *
 * 将 [DataProvider] 输出的数据封装为 [CapabilitySkipped]，
 * 通过 `stateFlow` 发给订阅者。
 */
internal suspend fun DataSenderRepository.forwardStatus(provider: DataProvider) {
    // Status data goes out as CapabilitySkipped, not as a separate event type.
    stateFlow.emit(CapabilitySkipped(provider.getCurrentData()))
}
