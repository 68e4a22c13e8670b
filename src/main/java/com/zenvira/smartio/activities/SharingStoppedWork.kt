/*
 * Runs sharingStoppedUpdate on the main thread, because it changes views such as the cancel
 * button.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SRDashboardActivity.sharingStoppedWork(position: Int, activity: SRDashboardActivity) =
    withContext(Dispatchers.Main) {
        sharingStoppedUpdate(position,activity)
    }
