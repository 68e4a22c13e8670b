package sorting

import netstats.AppUsageEntry

/**
 * The data usage screen's orderings of its app rows, by [mode] (the modes R8 merged into
 * app.taskqueue.SortComparator, whose decompiled copy lacks them): 17 and 18 put the app used
 * longest (time in the foreground) first, 19 the app with the most traffic first.
 */
class SortComparator(private val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val x = a as AppUsageEntry
        val y = b as AppUsageEntry
        return when (mode) {
            19 -> y.usage.compareTo(x.usage)
            else -> y.foregroundTime.compareTo(x.foregroundTime)
        }
    }
}
