/*
 * Simulates a tap on the activity's menu button, and throws if it is null.
 */
package com.zenvira.smartio.activities

public fun permissionResultClickWork(activity: SRDashboardActivity) {
    activity.menuButton!!.performClick()
}
