/*
 * Brings a row into view and redraws it through the shared adapter.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

class SettingsSharingStartedScrollTask(private val activity: SRDashboardActivity, private val position: Int) {
    fun run() {
        // scroll to the item if it is not visible yet
        val layoutManager =
            activity.recyclerView!!.layoutManager as LinearLayoutManager?
        val lastVisiblePosition =
            layoutManager!!.findLastVisibleItemPosition()
        // The row is scrolled to only if it lies below the last visible row, so with rows 0 to 4
        // showing, position 6 scrolls.
        if (lastVisiblePosition < position) {
            activity.recyclerView!!.scrollToPosition(position)
        }
        App.getInstance().adapter.notifyItemChanged(position)
    }
}
