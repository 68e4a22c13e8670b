package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

/**
 * recyclerView must be set with a LinearLayoutManager. The row is redrawn even when no scroll
 * happens.
 */
fun SRDashboardActivity.sharingStartedScrollWork(activity: SRDashboardActivity, position: Int) {
    // scroll only when the item lies below the last visible one
    if ((recyclerView!!.getLayoutManager() as LinearLayoutManager?)!!.findLastVisibleItemPosition() < position)
        recyclerView!!.scrollToPosition(position)

    (App.getInstance().adapter).notifyItemChanged(position)
}
