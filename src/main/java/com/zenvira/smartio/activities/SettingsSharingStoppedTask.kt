/*
 * Moves to Dispatchers.Main and then runs SettingsSharingStoppedUpdateTask for the same position
 * and activity, so the view updates happen there.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsSharingStoppedTask(private val position: Int, private val activity: SRDashboardActivity) {
    suspend fun run() {
        // run returns only after the update has finished.
        withContext(Dispatchers.Main) {
            SettingsSharingStoppedUpdateTask(
                position,
                activity
            ).run()
        }
    }

}
