/*
 * Forwards a click to the activity's sharing menu button.
 */
package com.zenvira.smartio.activities

class PermissionsLauncherClickTask (private val activity: SRDashboardActivity) {
    fun run() {
        // This runs that button's own click listener, so it has the same effect as a user tap.
        activity.sharingMenuButton!!.performClick()
    }
}
