/*
 * Moves an asset-sharing-stopped update onto the main dispatcher, because
 * AssetSharingStoppedUpdate changes views and notifies the adapter.
 */
package com.zenvira.smartio.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AssetSharingStoppedJob(position: Int, activity: SRDashboardActivity, key: String, cVal: String?, tVal: String?, startTime: String?, endTime: String?) {
    withContext(Dispatchers.Main) {
        AssetSharingStoppedUpdate(position, activity, key, cVal, tVal, startTime, endTime)
    }
}
