/*
 * Handles the SMS permission answer by first dismissing any progress dialog that is showing. On
 * denial it lists SMS and MMS and marks a rescan. Unless a stop was requested, it logs two events
 * and stores that list, which is null on grant, as selectedList. Otherwise it only applies flags.
 */
package com.zenvira.smartio.activities

import core.AllowedCapabilities
import tracking.AnalyticsTracker
import events.EventNames

fun SRDashboardActivity.smsPermissionResponseWork(activity: SRDashboardActivity, granted: Boolean) {
    if (progressDialog != null && progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
    }
    var newList: MutableList<String>? = null

    if (!granted) {
        newList = ArrayList()
        newList.add(AllowedCapabilities.SMS)
        newList.add(AllowedCapabilities.MMS)

        rescanRequested = true
    }

    if (!isStopRequested) {
        val analyticsTracker= AnalyticsTracker
        analyticsTracker.logEvent(
            EventNames.sndr_selct_catgry_start,
            null
        )
        analyticsTracker.logEvent(
            EventNames.sndng_data,
            null
        )
        selectedList = newList
    } else {
        applyFlags(false, true, false)
    }
}
