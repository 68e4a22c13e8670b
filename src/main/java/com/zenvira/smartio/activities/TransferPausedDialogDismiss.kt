/*
 * Dismisses the progress dialog only if it exists and is showing, then refreshes capabilities in
 * every case.
 */
package com.zenvira.smartio.activities

internal fun TransferPausedDialogDismiss(activity: SRDashboardActivity) {
    if (activity.progressDialog != null)
        if (activity.progressDialog!!.isShowing)
            activity.progressDialog!!.dismiss()

    activity.refreshCapabilities()
}
