/*
 * Moves the dashboard into its completed state once a transfer ends. It first marks the shared
 * state ST_CLOSE and stops the transfer manager. It then hides the bottom bar and lets the list
 * fill the space. Finally it fills the header, status and time views with completion text and the
 * stored elapsed time.
 */
package com.zenvira.smartio.activities

import android.view.View
import android.view.ViewGroup
import com.zenvira.smartio.App
import com.zenvira.smartio.AppUtils
import com.brabedor.datatransferapp.filesharing.R
import w2.SettingsStore

fun transferStoppedUiUpdate(activity: SRDashboardActivity) {
    activity.setIsTransferActive(true)
    // Set before stopping, so later totalTimeCounter ticks return early instead of overwriting the
    // views filled below.
    App.getInstance().transferState = App.PlaybackState.ST_CLOSE
    activity.mTransferManager!!.stop()
    activity.bottomBar!!.visibility = View.GONE

    // The margins are changed on this object in place and then assigned back. Assigning it back
    // makes the list lay out again, now without the space the hidden bottom bar used.
    var params: ViewGroup.MarginLayoutParams = activity.recyclerView!!.layoutParams as ViewGroup.MarginLayoutParams
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = params
        layoutParams.setMargins(left, top, right, bottom)
    }
    setMargins(0, 0, 0, 0)
    activity.recyclerView!!.layoutParams = params
    activity.updateTransferViews()
    activity.setTransferInProgress(false)
    activity.setHeaderTitle(activity.getString(R.string.title_activity_completion_caps2))
    activity.mTitleView!!.text = activity.getString(R.string.time_taken)
    activity.timeTakenValue!!.text = AppUtils.formatDuration(SettingsStore.getInstance().elapsedTime, activity.decimalPlaces)
    activity.statusLabel!!.text = activity.getString(R.string.complete)
    activity.completionIcon!!.visibility = View.VISIBLE
    activity.capabilityCountText!!.visibility = View.GONE
    activity.totalTimeValue!!.text = AppUtils.formatSize(SettingsStore.getInstance().elapsedTime, activity.decimalPlaces)
    activity.totalTimeUnit!!.text = AppUtils.formatCount(SettingsStore.getInstance().elapsedTime)
    activity.mDataSentLabel!!.text = activity.getString(R.string.data_sent)
}
