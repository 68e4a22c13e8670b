/*
 * Redraws a started item in the dashboard list, scrolling to it first when it sits below what is
 * currently visible.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

fun calendarSharingStartedScroll(activity: SRDashboardActivity, position: Int) {
    val mLayoutManager = activity.recyclerView!!.layoutManager as LinearLayoutManager?
    if (mLayoutManager!!.findLastVisibleItemPosition() < position) activity.recyclerView!!.scrollToPosition(position)
    App.getInstance().itemsAdapter.notifyItemChanged(position)
}
