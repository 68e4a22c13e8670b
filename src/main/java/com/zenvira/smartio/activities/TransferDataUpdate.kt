/*
 * Passes a transfer data change straight to the dashboard's capability refresh.
 */
package com.zenvira.smartio.activities

fun transferDataUpdate(activity: SRDashboardActivity) {
    activity.refreshCapabilities()
}
