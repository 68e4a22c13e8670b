/*
 * Scrolls the dashboard list down to the row at index when it lies beyond the last visible row,
 * then redraws that row.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

private fun SRDashboardActivity.scrollToPositionAndNotifyMms(
    index: Int
) {
    val lastVisibleItemPosition =
        (recyclerView!!.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
    // Rows above the window are left where they are.
    if (lastVisibleItemPosition < index) {
        recyclerView!!.scrollToPosition(index)
    }
    App.getInstance().capabilityAdapter.notifyItemChanged(index)
}
