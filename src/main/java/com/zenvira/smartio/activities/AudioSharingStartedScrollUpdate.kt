/*
 * Scrolls the list only when the changed row lies below the last visible one, then asks the
 * adapter to redraw that row.
 */
package com.zenvira.smartio.activities

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvira.smartio.App

internal fun AudioSharingStartedScrollUpdate(activity: SRDashboardActivity, position: Int) {
    if (((activity.recyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < position))
        activity.recyclerView!!.scrollToPosition(position)
    App.instance.adapter.notifyItemChanged(position)
}
