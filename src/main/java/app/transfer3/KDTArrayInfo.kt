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
fun KDTArrayInfo.toKdtData(): List<KDTData> = data.map { p ->
    val d = p.transferredDataInfo
    KDTData(d.capability.key, d.currentCount.toString(), d.totalCount.toString(), d.skippedSizeOrCount.toString(),
        p.startTime.toString(), d.state.key, d.failureCount.toString(), p.transferredData.map { it.toString() },
        d.currentObjectDetail?.let { KDTCurrentDetail(it.id, it.size) })
}
