/*
 * Totals the bytes an app uid sent and received on a network type, from the start of the
 * interval's period up to now. It reads per-uid details from NetworkStatsManager and sums tx plus
 * rx over every bucket. MOBILE_AND_WIFI runs two separate queries and adds them.
 */
package app.network2

import android.app.usage.NetworkStatsManager
import timeutil.TimeIntervals
import netstats.NetworkType
import netstats.TimeInterval

class NetworkStatsReader(
    val networkStatsManager: NetworkStatsManager
) : UsageQuery {
    fun queryTotalBytes(type: Int, uid: Int, interval: TimeInterval): Long {
        // The subscriber id is null, so the query is not narrowed to one subscriber.
        val stats = networkStatsManager.queryDetailsForUid(
            type,
            null,
            TimeIntervals.getStartOfPeriodMillis(interval),
            System.currentTimeMillis(),
            uid
        )
        // One bucket object is refilled by each getNextBucket call, so it is never allocated per
        // bucket.
        val accumulator = PlatformApiHelper.newUsageBucket()
        var total = 0L
        try {
            while (stats.hasNextBucket()) {
                stats.getNextBucket(accumulator)
                total += accumulator.txBytes + accumulator.rxBytes
            }
        } finally {
            // Closing in finally releases the stats even if reading a bucket throws.
            stats.close()
        }
        return total
    }

    /** The bytes that app [uid] sent and received over [networkType] in [timeInterval]. */
    fun getAppTotalUsage(networkType: NetworkType, timeInterval: TimeInterval, uid: Int): Long =
        queryBytes(networkType, timeInterval, uid)

    // Network types: 1 is Wi-Fi, 0 is mobile
    override fun queryBytes(networkType: NetworkType, timeInterval: TimeInterval, uid: Int): Long =
        when (networkType) {
            NetworkType.WIFI -> queryTotalBytes(
                1,
                uid,
                timeInterval
            )

            NetworkType.MOBILE_DATA -> queryTotalBytes(
                0,
                uid,
                timeInterval
            )

            // Each query opens and closes its own stats. Example: 300 mobile bytes plus 700 Wi-Fi
            // bytes returns 1000.
            NetworkType.MOBILE_AND_WIFI -> queryTotalBytes(
                0,
                uid,
                timeInterval
            ) + queryTotalBytes(
                1,
                uid, timeInterval
            )
        }
}
