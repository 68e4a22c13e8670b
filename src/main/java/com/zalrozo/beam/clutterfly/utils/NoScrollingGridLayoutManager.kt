/*
 * A GridLayoutManager with a given span count that reports no scrolling on either axis, so its
 * RecyclerView never scrolls by touch or fling.
 */
package com.zalrozo.beam.clutterfly.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NoScrollingGridLayoutManager : GridLayoutManager {

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
