/*
 * Records a stopped audio transfer under the audio type with status "2" and zero. It disables
 * cancel when the row is the list's last, then redraws the row.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App
import w2.AllowedCapabilities
import w2.SessionManager

internal fun AudioSharingStoppedUpdate(position: Int, activity: SRDashboardActivity, cVal: String, tVal: String, startTime: String, endTime: String) {
    if (position == App.instance.adapter.entryCount() - 1)
        activity.cancelButton!!.isEnabled = false
    SessionManager.getInstance().update(AllowedCapabilities.AUDIO_TYPE, cVal, tVal, "2", startTime, endTime, 0)
    App.instance.adapter.notifyItemChanged(position)
}
