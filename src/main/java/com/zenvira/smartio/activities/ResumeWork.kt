/*
 * Delegates entirely to the activity's refreshCapabilities, and does nothing else here.
 */
package com.zenvira.smartio.activities

public fun resumeWork(activity: SRDashboardActivity) {
    activity.refreshCapabilities()
}
