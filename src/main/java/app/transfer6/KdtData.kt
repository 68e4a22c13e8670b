package app.transfer6

import com.zalrozo.migration.internal.data.model.KDTData

/**
 * KDT 数据事件，携带数据列表。
 */
internal data class KdtData(val data: List<KDTData>) : ProtocolEvent()
