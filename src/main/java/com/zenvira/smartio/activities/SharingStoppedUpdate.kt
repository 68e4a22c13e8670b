package com.zenvira.smartio.activities

import com.zenvira.smartio.App

fun SRDashboardActivity.sharingStoppedUpdate(position: Int,activity: SRDashboardActivity){
    // the stopped item is the last one in the list
    if (position == App.getInstance().adapter.getEntryCount() - 1) {
        // cancelButton must already be set, or the !! throws here.
        this.cancelButton!!.setEnabled(false)
    }
    (App.getInstance().adapter).notifyItemChanged(position)
}
