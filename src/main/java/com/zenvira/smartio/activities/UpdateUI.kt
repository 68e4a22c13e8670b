/*
 * Sets the size label from totalSpace, then the transferred count label with decimalPlaces, and
 * redraws only the row at index.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import w2.SettingsStore

private fun SRDashboardActivity.updateUI(
    index: Int
) {
    this.totalSizeView!!.text = AppUtils.formatSize(this.totalSpace)
    this.totalTimeUnit!!.text =
        AppUtils.formatCount(SettingsStore.getInstance().transferredCount(), this.decimalPlaces)
    App.getInstance().capabilityAdapter.notifyItemChanged(index)
}
