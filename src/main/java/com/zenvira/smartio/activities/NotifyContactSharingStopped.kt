/*
 * On the main thread, records that contact sharing stopped for the row at index and then redraws
 * that row.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import w2.AllowedCapabilities
import w2.SessionManager

private suspend fun SRDashboardActivity.notifyContactSharingStopped(
    index: Int,
    cVal: String,
    tVal: String,
    startTime: String,
    endTime: String
) {
    withContext(Dispatchers.Main) {
        // The last capability has finished, so there is nothing left to cancel
        if (index == App.getInstance().capabilityAdapter.capabilityCount() - 1) {
            this@notifyContactSharingStopped.cancelButton!!.setEnabled(false)
        }
        // Before capabilities are ready, the values go to the summary view. After that, they
        // update the SessionManager record instead. Both receive the same arguments.
        if (!this@notifyContactSharingStopped.isCapabilityReady) {
            showSummary(AllowedCapabilities.kCapabilityContacts, cVal, tVal, "2", startTime, endTime, 0)
        } else {
            SessionManager.getInstance().updateCapabilityStatus(AllowedCapabilities.kCapabilityContacts, cVal, tVal, "2", startTime, endTime, 0)
        }
        App.getInstance().capabilityAdapter.notifyItemChanged(index)
    }
}
