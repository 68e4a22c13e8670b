/*
 * Switches to the main dispatcher before AudioSharingStoppedUpdate runs, since that update touches
 * views and the adapter.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioSharingStoppedJob(position: Int, activity: SRDashboardActivity, cVal: String, tVal: String, startTime: String, endTime: String) {
    withContext(Dispatchers.Main) {
        AudioSharingStoppedUpdate(position, activity, cVal, tVal, startTime, endTime)
    }
}
