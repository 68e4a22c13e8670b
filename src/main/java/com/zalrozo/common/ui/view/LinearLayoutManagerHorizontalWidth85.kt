/*
 * A horizontal, non-reversed list manager that sizes each child while checking its layout params.
 */
package com.zalrozo.common.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerHorizontalWidth85 protected constructor() : LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false) {
    // Every item is given 85% of the list's width.
    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
        // The width is the list's current width, so a 1000-pixel list gives 850-pixel items.
        layoutParams.width = (width * 0.85).toInt()
        return true
    }
}
