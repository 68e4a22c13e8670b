/*
 * Builds one entry per installed package for the period, pairing foreground time from
 * UsageStatsManager with total network bytes from NetworkStats and a short formatted size. It
 * needs an AppComponents from the main constructor, since it casts the package manager, context,
 * network stats and both Lazy slots back to those services.
 */
package app.netmonitor

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserManager
import android.text.format.Formatter
import netstats.AnalyzingUiState
import netstats.AppUsageEntry
import netstats.TimeInterval
import timeutil.TimeIntervals
import usage.NetworkStats
import kotlin.math.absoluteValue

class AppUsageLoader(
    private val components: AppComponents,
    private val period: TimeInterval,
    private val settings: AnalyzingUiState,
) {

    suspend fun load(): List<AppUsageEntry> {
        val list = ArrayList<AppUsageEntry>()
        val pm = components.packageManager as PackageManager
        val pkgList = pm.getInstalledPackages(PackageManager.GET_META_DATA)

        // UserManager.isUserUnlocked() is only available from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A locked user yields an empty list before any usage stats are queried.
            if (!((components.userManager as Lazy<*>).value as UserManager).isUserUnlocked) {
                return emptyList()
            }
        }
        // Stats are aggregated per package name from the period start to now; a package absent
        // from this map counts as 0 ms in the foreground below.
        val usStats = ((components.usageStatsManager as Lazy<*>).value as UsageStatsManager).queryAndAggregateUsageStats(
            TimeIntervals.getStartOfPeriodMillis(period),
            System.currentTimeMillis()
        )

        for (pkg in pkgList) {
            // absoluteValue keeps the byte count non-negative before it is stored and formatted.
            val bytes = (components.networkStats as NetworkStats).getAppTotalUsage(
                settings,
                period,
                pkg.applicationInfo.uid
            ).absoluteValue
            list.add(
                AppUsageEntry(
                    usStats[pkg.packageName]?.totalTimeInForeground ?: 0L,
                    pkg.applicationInfo.loadLabel(pm).toString(),
                    pkg.applicationInfo.sourceDir,
                    bytes,
                    Formatter.formatShortFileSize(
                        components.context as Context,
                        bytes
                    )
                )
            )
        }
        // Negating compareTo puts the largest usage first, so usages 5 and 9 come out as 9, then
        // 5.
        return list.sortedWith { n1, n2 -> -n1.usage.compareTo(n2.usage) }
    }
}
