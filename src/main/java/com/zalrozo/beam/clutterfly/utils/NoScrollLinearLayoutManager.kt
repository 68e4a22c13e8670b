/*
 * A LinearLayoutManager that reports no scrolling on either axis, so its RecyclerView never
 * scrolls by touch or fling.
 */
package com.zalrozo.beam.clutterfly.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
