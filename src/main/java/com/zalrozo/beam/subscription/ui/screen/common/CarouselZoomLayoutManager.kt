package com.zalrozo.beam.subscription.ui.screen.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import kotlin.math.abs

class CarouselZoomLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Half the display width in pixels, not the RecyclerView width, so scaling is measured against
     * the screen's horizontal center.
     */
    private val screenCenter by lazy { context.resources.displayMetrics.widthPixels / 2 }
    private lateinit var recyclerView: RecyclerView

    // Adjust this factor to control how much the cards shrink
    private val shrinkFactor = 0.15f
    /**
     * With 0, the margin computed below is always 0.
     */
    private val marginFactor = 0.0f

    private val scrollListener = object : OnScrollListener() {}

    override fun onAttachedToWindow(recyclerView: RecyclerView) {
        super.onAttachedToWindow(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Scales children after every layout pass, so cards are scaled before the first scroll.
        applyZoomEffect()
    }

    private fun applyZoomEffect() {
        for (i in 0 until recyclerView.childCount) {
            val child: View = recyclerView.getChildAt(i)
            val childCenter = (child.left + child.right) / 2
            val distanceFromCenter = abs(screenCenter - childCenter).toFloat()

            // Calculate scale factor based on distance from center
            val scaleFactor = 1f - (distanceFromCenter / screenCenter * shrinkFactor)

            // Apply scale to the child view
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor

            // Calculate margin
            // Apply margin only if scaleFactor is less than 1
            val margin = if (scaleFactor < 1f) (child.width * marginFactor) else 0

            // Apply margins to the child view
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = margin.toInt()
            layoutParams.rightMargin = margin.toInt()
            child.layoutParams = layoutParams

            // Request layout update
            child.requestLayout()
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    // Apply zoom effect to children based on their position to the center
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The zoom runs after super, so child positions already reflect this scroll.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)


        // Apply zoom effect after scrolling
        applyZoomEffect()

        return scrolled
    }
}
