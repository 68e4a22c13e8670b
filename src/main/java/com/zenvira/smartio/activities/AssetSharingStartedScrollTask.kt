/*
 * Makes a list row visible and refreshes it, scrolling only when it sits past the last visible
 * row.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

class AssetSharingStartedScrollTask(private val activity: SRDashboardActivity, private val position: Int) {
    fun run() {
        // scroll to the item if it is not visible yet
        val layoutManager =
            activity.recyclerView!!.layoutManager as LinearLayoutManager?
        val lastVisiblePosition =
            layoutManager!!.findLastVisibleItemPosition()
        // A row above the visible window is left where it is: with rows 3 to 7 showing, position 1
        // does not scroll.
        if (lastVisiblePosition < position) {
            activity.recyclerView!!.scrollToPosition(position)
        }
        App.getInstance().adapter.notifyItemChanged(position)
    }
}
