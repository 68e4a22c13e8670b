/*
 * Runs AppSharingStoppedUpdateTask for the same position and activity, first switching to
 * Dispatchers.Main so the view and adapter changes happen there.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppSharingStoppedTask(private val position: Int, private val activity: SRDashboardActivity) {
    suspend fun run() {
        // The caller suspends until the update has finished.
        withContext(Dispatchers.Main) {
            AppSharingStoppedUpdateTask(
                position,
                activity
            ).run()
        }
    }

}
