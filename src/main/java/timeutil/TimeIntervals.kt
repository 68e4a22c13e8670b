package timeutil

import netstats.TimeInterval

import java.util.concurrent.TimeUnit

object TimeIntervals {
    /**
     * The start of [period] counted back from now: a week is the last seven days.
     */
    fun getStartOfPeriodMillis(period: TimeInterval): Long =
        when (period) {
            TimeInterval.WEEK -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        }
}
