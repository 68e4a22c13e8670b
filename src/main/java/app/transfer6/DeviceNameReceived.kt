package app.transfer6

/**
 * 设备名称事件，表示收到接收端设备名称。
 */
internal data class DeviceNameReceived(val name: String) : ProtocolEvent()
