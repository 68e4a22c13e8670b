/*
 * Shows the activity's totalSpace in the total size view, formatted as a size.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.AppUtils

internal fun EstimatedTimeViewUpdate(activity: SRDashboardActivity) {
    activity.totalSizeView!!.text = AppUtils.formatSize(activity.totalSpace)
}
