/*
 * Shows elapsed transfer time while a transfer runs.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import java.util.concurrent.TimeUnit

fun totalTimeCounter(elapsedMillis: Long, activity: SRDashboardActivity) {
    // Once transferStoppedUiUpdate sets ST_CLOSE, ticks stop writing here, so they cannot
    // overwrite the completion figures it puts in these views.
    if (App.getInstance().transferState == App.PlaybackState.ST_CLOSE) {
        return
    }

    // Truncates, so 125400 ms becomes 125 s.
    val asSecs = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)

    activity.totalTimeValue!!.text = AppUtils.formatMinutes(asSecs)
    activity.totalTimeUnit!!.text = AppUtils.formatSeconds(asSecs)
}
