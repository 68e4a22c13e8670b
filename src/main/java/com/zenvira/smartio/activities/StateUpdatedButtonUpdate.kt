/*
 * Makes the cancel button white and enabled, reversing the disable in
 * bookmarkSharingStoppedCoroutine.
 */
package com.zenvira.smartio.activities

import android.graphics.Color

fun stateUpdatedButtonUpdate(activity: SRDashboardActivity) {
    activity.cancelButton!!.setTextColor(Color.WHITE)
    activity.cancelButton!!.isEnabled = true
}
