/*
 * Handles drag callbacks for a SlidingPaneLayout by reading and writing that layout's own fields.
 * isDragEnabled gates view capture and the calls forwarded to r.captureChildView.
 * clampViewPositionHorizontal keeps the left edge within a span of k pixels starting at the
 * padding and margin edge, using a right-anchored branch when b() is true. onViewPositionChanged
 * stores how far along that span the view is as the fraction i. onViewReleased settles at one end
 * of the span, and once r's drag state is 0, onPanelSettled reads i to call b on each listener in
 * p and to set s.
 */
package app.windowing

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import dragging.DragCallback
import panes.PaneBackCallback

class SlidingPaneDragCallback(
    val slidingPaneLayout: SlidingPaneLayout,
) : DragCallback() {
    /**
     * This method and onEdgeTouched share the same gate, and each passes its Int argument together
     * with h to r.captureChildView.
     */
    override fun onViewDragStateChanged(state: Int) {
        if (!isDragEnabled()) {
            return
        }

        slidingPaneLayout.r.captureChildView(
            state,
            slidingPaneLayout.h
        )
    }

    override fun onEdgeTouched(edgeFlags: Int) {
        if (!isDragEnabled()) {
            return
        }
        slidingPaneLayout.r.captureChildView(
            edgeFlags, slidingPaneLayout.h
        )
    }

    override fun getViewHorizontalDragRange(child: View): Int {
        return slidingPaneLayout.k
    }

    /**
     * Example for the left-anchored branch: paddingLeft 10, leftMargin 0 and k 300 give the range
     * 10..310, so left 400 becomes 310 and -5 becomes 10. When b() is true, the range instead ends
     * at width minus h's width, paddingRight and rightMargin, and starts k pixels below that.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int): Int {
        val lp = slidingPaneLayout.h.getLayoutParams() as PaneLayoutParams
        val newStart: Int
        val newEnd: Int
        val newLeft: Int
        if (slidingPaneLayout.b()) {
            newEnd =
                (slidingPaneLayout.width - (slidingPaneLayout.h.getWidth() + (slidingPaneLayout.paddingRight + lp.rightMargin)))
            newStart = newEnd - slidingPaneLayout.k
            newLeft = Math.max(Math.min(left, newEnd), newStart)
        } else {
            newStart = (slidingPaneLayout.paddingLeft + lp.leftMargin)
            newEnd = slidingPaneLayout.k + newStart
            newLeft = Math.min(Math.max(left, newStart), newEnd)
        }
        return newLeft
    }

    override fun clampViewPositionVertical(child: View, top: Int): Int {
        // Make sure we never move views vertically.
        return child.getTop()
    }


    /**
     * A fling toward the +k end (positive xvel, or negative xvel when b() is true) settles there;
     * with zero velocity, i above 0.5 decides. Example: padding 10, k 300, xvel 0 and i 0.6 settle
     * left at 310.
     */
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val lp = releasedChild.getLayoutParams() as PaneLayoutParams
        var left: Int
        if (slidingPaneLayout.b()) {
            var startToRight = (slidingPaneLayout.paddingRight + lp.rightMargin).toInt()
            if (xvel < 0 || (xvel == 0f && slidingPaneLayout.i > 0.5f)) {
                startToRight += slidingPaneLayout.k
            }
            left = (slidingPaneLayout.width - startToRight - slidingPaneLayout.h.width)
        } else {
            left = slidingPaneLayout.paddingLeft + lp.leftMargin
            if (xvel > 0 || (xvel == 0f && slidingPaneLayout.i > 0.5f)) {
                left += slidingPaneLayout.k
            }
        }
        slidingPaneLayout.r.settleCapturedViewAt(left, releasedChild.getTop())
        slidingPaneLayout.invalidate()
    }

    override fun onViewPositionChanged(changedView: View, left: Int, dx: Int) {
        if (slidingPaneLayout.h != null) {
            val isLayoutRtl = slidingPaneLayout.b()
            val lp =
                slidingPaneLayout.h.getLayoutParams() as PaneLayoutParams
            val childWidth: Int = slidingPaneLayout.h.getWidth()
            // Example: left 160, paddingLeft 10 and k 300 give an offset of 150 and i of 0.5. In
            // the other branch the offset is measured from the right edge.
            val slidePixelOffset = (if (isLayoutRtl) {
                ((slidingPaneLayout.getWidth() - left) - childWidth)
            } else left) - (
                    ((if (isLayoutRtl) slidingPaneLayout.getPaddingRight() else slidingPaneLayout.getPaddingLeft())
                            + if (isLayoutRtl) lp.rightMargin else lp.leftMargin)
                    )
            slidingPaneLayout.i = slidePixelOffset.toFloat() / slidingPaneLayout.k
            if (slidingPaneLayout.m != 0) {
                slidingPaneLayout.d(slidingPaneLayout.i)
            }
        } else {
            slidingPaneLayout.i = 0f
        }
        slidingPaneLayout.invalidate()
    }

    override fun tryCaptureView(pointerId: Int, child: View): Boolean {
        if (!isDragEnabled()) {
            return false
        }
        return (child.getLayoutParams() as PaneLayoutParams).slideable
    }

    override fun onViewCaptured(activePointerId: Int, capturedChild: View) {
        // Make all child views visible in preparation for sliding things around
        val childCount: Int = slidingPaneLayout.childCount
        // Only INVISIBLE children are switched; GONE children keep their visibility.
        for (i in 0 until childCount) {
            val child: View = slidingPaneLayout.getChildAt(i)
            if (child.visibility == View.INVISIBLE) {
                child.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any lockMode other than 1, 2 or 3 allows dragging unless l is true. Modes 1 and 2 each block
     * dragging only for one result of c().
     */
    fun isDragEnabled(): Boolean {
        return when {
            slidingPaneLayout.l -> false
            slidingPaneLayout.lockMode == 3 -> false
            slidingPaneLayout.c() && slidingPaneLayout.lockMode == 1 -> false
            slidingPaneLayout.c().not() && slidingPaneLayout.lockMode == 2 -> false
            else -> true
        }
    }

    override fun onPanelSettled(state: Int) {
        // 0: the drag helper is idle
        if (slidingPaneLayout.r.viewDragState == 0) {
            // The comparison is exact: from onViewPositionChanged, i reaches 1f only when the
            // pixel offset equals k, as when the view settles at the +k end chosen in
            // onViewReleased.
            if (slidingPaneLayout.i == 1f) {
                slidingPaneLayout.f(slidingPaneLayout.h)
                // Every entry in p is cast to PaneBackCallback, so a listener of any other type
                // throws ClassCastException.
                for (listener in slidingPaneLayout.p) {
                    (listener as PaneBackCallback).b(false)
                }
                slidingPaneLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                slidingPaneLayout.s = false
            } else {
                for (listener in slidingPaneLayout.p) {
                    (listener as PaneBackCallback).b(true)
                }
                slidingPaneLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                slidingPaneLayout.s = true
            }
        }
    }

}
