/*
 * Handles a permission answer after rechecking permissions. A denial shows a message dialog that
 * cannot be cancelled and has an OK button with no listener. A grant clears firstRun and continues
 * through onCalculationDone.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.AppUtils
import com.brabedor.datatransferapp.filesharing.R

fun SRDashboardActivity.permissionResponseWork(activity: SRDashboardActivity, granted: Boolean) {
    this.checkPermissions()
    if (!granted) {
        this.overlay = AppUtils.buildDialog(this.owner, this.overlay)
        this.overlay?.run {
            setMessage(R.string.receiver_permission_denied)
            setCancelable(false)
            setPositiveButton(com.tapjoy.sdk.R.string.ok, null)
            show()
        }
    } else {
        this.firstRun = false
        this.onCalculationDone()
    }
}
