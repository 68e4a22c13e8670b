/*
 * Refreshes one adapter row, and disables the activity's cancel button when that row is the last
 * one.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App

class SmsSharingStoppedUpdateTask(private val position: Int, val activity: SRDashboardActivity) {
    fun run() {
        // With 8 items, only position 7 matches.
        if (position == App.getInstance().adapter.itemCount - 1) {
            activity.cancelButton!!.isEnabled = false
        }
        App.getInstance().adapter.notifyItemChanged(position)
    }
}
