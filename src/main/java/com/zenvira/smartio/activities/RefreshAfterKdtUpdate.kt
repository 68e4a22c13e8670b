/*
 * Clears the dialog-shown flag, calls onScanStarted, and then redraws every capability row.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App

fun SRDashboardActivity.refreshAfterKdtUpdate() {
    this.isDialogShown = false
    this.onScanStarted()
    App.getInstance().capabilityAdapter.notifyDataSetChanged()
}
