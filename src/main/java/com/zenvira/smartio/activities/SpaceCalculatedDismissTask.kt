/*
 * Closes the progress dialog if it is showing, resets the sharing state to ST_NONE, then refreshes
 * capabilities.
 */
package com.zenvira.smartio.activities

import state.SharingState

class SpaceCalculatedDismissTask(private val activity: SRDashboardActivity) {
    fun run() {
        // finish progress dialog
        if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
            activity.progressDialog!!.dismiss()
            // A dialog that is not showing is left in place, and the field is not cleared.
            activity.progressDialog = null
        }
        activity.updateSharingState(SharingState.ST_NONE, "4248")
        activity.refreshCapabilities()
    }
}
