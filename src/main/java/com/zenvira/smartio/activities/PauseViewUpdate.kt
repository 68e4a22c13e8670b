/*
 * Switches the dashboard into the paused state and refreshes its counts and capabilities.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App

fun pauseViewUpdate(activity: SRDashboardActivity) {
    // Stored before the activity callbacks below run, so they see the paused state.
    App.getInstance().transferState = App.PlaybackState.ST_PAUSED

    activity.onScanStarted()
    activity.setDialogShown(false)

    activity.capabilityCountText!!.text = App.getInstance().itemsAdapter.getItemCount().toString()
    activity.refreshCapabilities()
}
