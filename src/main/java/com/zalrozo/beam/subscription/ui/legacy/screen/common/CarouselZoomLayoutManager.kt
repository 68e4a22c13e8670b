/*
 * A horizontal, non-reversed LinearLayoutManager that writes the left and right pixel edges of the
 * RecyclerView's first child to the debug log after each completed layout and each horizontal
 * scroll step. It only learns its RecyclerView in onAttachedToWindow, so logging before that
 * attach throws, because the field is lateinit.
 */
package com.zalrozo.beam.subscription.ui.legacy.screen.common

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class CarouselZoomLayoutManager protected constructor() : LinearLayoutManager(
    null,
    HORIZONTAL,
    false,
) {

    /**
     * Set only in onAttachedToWindow; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    // Never assigned, so removing it on detach changes nothing
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        logFirstChildBounds()
    }

    override fun canScrollHorizontally() = true

    override fun canScrollVertically() = false

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns super's consumed distance unchanged, so scrolling and edge clamping behave like
        // a plain LinearLayoutManager.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        logFirstChildBounds()
        return scrolled
    }

    fun logFirstChildBounds() {
        // Child 0 is the first attached view, which after scrolling is not necessarily adapter
        // position 0.
        if (recyclerView.childCount > 0) {
            val child = recyclerView.getChildAt(0)
            val left = child.left
            val right = child.right
            Log.d("CarouselZoomLayoutManager", "First child bounds: left=$left, right=$right")
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView.removeOnScrollListener(scrollListener ?: return)
    }
}
