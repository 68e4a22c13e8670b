/*
 * Redraws a started item in the dashboard list, scrolling first if that item is still below the
 * visible area.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

fun bookmarkSharingStartedScroll(activity: SRDashboardActivity, position: Int) {
    val mLayoutManager = activity.recyclerView!!.layoutManager as LinearLayoutManager?
    if (mLayoutManager!!.findLastVisibleItemPosition() < position) activity.recyclerView!!.scrollToPosition(position)
    App.getInstance().itemsAdapter.notifyItemChanged(position)
}
