/*
 * Puts the time-taken view in place of the total size view and shows the formatted duration. Each
 * visibility is set only when it differs.
 */
package com.zenvira.smartio.activities

import android.view.View
import com.zenvira.smartio.AppUtils

internal fun TransferTimeTakenViewUpdate(activity: SRDashboardActivity, time: Long) {
    if (activity.timeTakenValue!!.visibility != View.VISIBLE)
        activity.timeTakenValue!!.visibility = View.VISIBLE
    if (activity.totalSizeView!!.visibility != View.GONE)
        activity.totalSizeView!!.visibility = View.GONE
    activity.timeTakenValue!!.text = AppUtils.formatDuration(time)
}
