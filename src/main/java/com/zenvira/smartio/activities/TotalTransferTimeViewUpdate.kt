/*
 * Writes the same time value twice, once formatted as a time and once as a rate.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.AppUtils

internal fun TotalTransferTimeViewUpdate(activity: SRDashboardActivity, time: Double) {
    activity.timeTakenValue!!.text = AppUtils.formatTime(time)
    activity.storageView!!.text = AppUtils.formatRate(time)
}
