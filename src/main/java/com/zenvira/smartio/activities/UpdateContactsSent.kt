/*
 * Updates the dashboard totals: the transferred count formatted with decimalPlaces, the size
 * formatted from totalSpace. It then redraws the row at index.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import w2.SettingsStore

fun SRDashboardActivity.updateContactsSent(
    index: Int
) {
    // If either text view is null, !! throws before anything is updated.
    this.totalTimeUnit!!.text =
        AppUtils.formatCount(SettingsStore.getInstance().transferredCount(), this.decimalPlaces)
    this.totalSizeView!!.text = AppUtils.formatSize(this.totalSpace)
    App.getInstance().capabilityAdapter.notifyItemChanged(index)
}
