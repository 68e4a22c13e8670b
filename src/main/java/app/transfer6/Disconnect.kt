package app.transfer6

import app.contacts5.DisconnectionType

/**
 * 断开事件，表示连接断开并附带断开类型。
 */
internal data class Disconnect(val disconnectionType: DisconnectionType) : ProtocolEvent()
