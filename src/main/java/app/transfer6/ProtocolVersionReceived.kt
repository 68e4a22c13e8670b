package app.transfer6

/**
 * 协议版本事件，表示收到接收端的协议版本。
 */
internal data class ProtocolVersionReceived(val version: String) : ProtocolEvent()
