package app.transfer3

import app.request.TransferData
import com.zalrozo.migration.internal.data.model.KDTCurrentDetail
import com.zalrozo.migration.internal.data.model.KDTData

/**
 * Transfer result that holds the snapshot list built by DataListSnapshotLambda.
 */
data class KDTArrayInfo(val data: List<TransferData>) : TransferResult

/**
 * The snapshot as the sender reads it (packet 110, KDTData under its JSON names): counts and sizes
 * as decimal text, the items that arrived, and the item under way.
 */
fun KDTArrayInfo.toKdtData(): List<KDTData> = data.map { entry ->
    val info = entry.transferredDataInfo
    KDTData(info.capability.key, info.currentCount.toString(), info.totalCount.toString(), info.skippedSizeOrCount.toString(),
        entry.startTime.toString(), info.state.key, info.failureCount.toString(), entry.transferredData.map { it.toString() },
        info.currentObjectDetail?.let { KDTCurrentDetail(it.id, it.size) })
}
