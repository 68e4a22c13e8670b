/*
 * Shows totalSpace as a formatted size in the total view and redraws the adapter row at position.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils

fun SRDashboardActivity.smsSentUpdate(activity: SRDashboardActivity, position: Int) {
    totalSizeView!!.setText(AppUtils.formatSize(totalSpace))
    (App.getInstance().adapter).notifyItemChanged(position)
}
