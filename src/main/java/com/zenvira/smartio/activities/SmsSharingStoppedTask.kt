/*
 * Switches to Dispatchers.Main and runs SmsSharingStoppedUpdateTask there, suspending the caller
 * until it finishes.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmsSharingStoppedTask(private val position: Int, private val activity: SRDashboardActivity) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            SmsSharingStoppedUpdateTask(position, activity).run()
        }
    }

}
