/*
 * Makes sure that a row below the visible window is scrolled into view, then redraws only that
 * row.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

private fun SRDashboardActivity.scrollToPositionAndNotify(
    index: Int
) {
    // A null list or layout manager throws here. For example, with rows 0–4 visible and index 7, 4
    // < 7 causes a scroll.
    val lastVisibleItemPosition =
        (recyclerView!!.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
    // Bring the updated row into view before refreshing it
    if (lastVisibleItemPosition < index) {
        recyclerView!!.scrollToPosition(index)
    }
    App.getInstance().capabilityAdapter.notifyItemChanged(index)
}
