/*
 * Builds a DevicesListEvent from each transfer entry's transferredDataInfo plus the sender name
 * and emits it on stateFlow.
 */
package app.transfer6

/**
 * 设备列表同步。
 *
 * 由传输数据列表与发送端名称构建 `DevicesListEvent`，
 * 并通过 `stateFlow` 发给订阅端。
 */
internal suspend fun DataSenderRepository.emitDevicesList() {
    stateFlow.emit(
        DevicesListEvent(
            transferDataList.map { transferData -> transferData.transferredDataInfo },
            senderName
        )
    )
}
