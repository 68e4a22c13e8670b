package app.transfer6

/**
 * KDT 数据事件，携带数据列表。
 */
internal data class KdtData(val data: List<*>) : ProtocolEvent()
