/*
 * Scrolls the dashboard list to a row and redraws it, using the activity's list and the shared
 * adapter; both must be set up, since the double-bang casts throw otherwise.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

class AppSharingStartedScrollTask(private val activity: SRDashboardActivity, private val position: Int) {
    fun run() {
        // scroll to the item if it is not visible yet
        val layoutManager =
            activity.recyclerView!!.layoutManager as LinearLayoutManager?
        val lastVisiblePosition =
            layoutManager!!.findLastVisibleItemPosition()
        // Only rows below the last visible one trigger a scroll: with rows 5 to 9 showing,
        // position 12 scrolls but position 2 does not.
        if (lastVisiblePosition < position) {
            activity.recyclerView!!.scrollToPosition(position)
        }
        App.getInstance().adapter.notifyItemChanged(position)
    }
}
