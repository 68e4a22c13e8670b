/*
 * Runs the activity's onDestroyUpdate on the main thread from any coroutine.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SRDashboardActivity.onDestroyWork() = withContext(Dispatchers.Main) {
    onDestroyUpdate()
}
