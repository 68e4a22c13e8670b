/*
 * Applies a finished asset transfer to the dashboard. It disables cancel at the last entry,
 * records the summary for the two asset types, and clears stored session state for the reset type
 * before redrawing the row.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import h2.ApiEndpoints
import w2.AllowedCapabilities
import w2.SessionManager
import z2.Preferences

internal fun AssetSharingStoppedUpdate(position: Int, activity: SRDashboardActivity, key: String, cVal: String?, tVal: String?, startTime: String?, endTime: String?) {
    // Only the final entry disables cancel, at index entryCount - 1, so index 4 of 5 entries.
    if (position == App.instance.adapter.entryCount() - 1)
        activity.cancelButton!!.isEnabled = false

    if (key == AllowedCapabilities.PRIMARY_ASSET_TYPE || key == AllowedCapabilities.SECONDARY_ASSET_TYPE) {
        if (!activity.isCapabilityReady)
            // The force-unwraps throw if any of these values is null.
            activity.showSummary(key, cVal!!, tVal!!, "2", startTime!!, endTime!!, 0)
        else
            SessionManager.getInstance().update(key, cVal, tVal, "2", startTime, endTime, 0)
    }

    // Finishing this asset type resets the stored session state
    if (key.contains(AllowedCapabilities.RESET_ASSET_TYPE, true)) {
        App.instance.sessionState.clear()
        if (Preferences.getInstance().contains(ApiEndpoints.ASSET_PREFERENCE_KEY))
            Preferences.getInstance().remove(ApiEndpoints.ASSET_PREFERENCE_KEY)
    }
    App.instance.adapter.notifyItemChanged(position)
}
