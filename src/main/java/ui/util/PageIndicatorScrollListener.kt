/*
 * Highlights one page indicator dot whenever the recycler view's scroll state changes, mapping the
 * visible item's position onto a fixed number of dots in a linear layout.
 */
package ui.util

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.datatransferapp.filesharing.R
class PageIndicatorScrollListener(
  private val indicatorCount: Int,
  private val indicatorLayout: LinearLayout,
  private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // Detect the current page from the first completely visible item, else the first visible one.
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    var currentPage = layoutManager.findFirstCompletelyVisibleItemPosition()
    // Both finders return -1 when no item qualifies; if both do, logicalPos is -1 and no dot is
    // selected.
    if (currentPage < 0) {
      currentPage = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    // Map the position onto an indicator index
    val logicalPos = currentPage % indicatorCount

    // Update indicator dots
    val context = this.recyclerView
    // The drawables come from the recyclerView given to the constructor and are loaded again on
    // each state change.
    val selectedDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_page_indicator_selected, null)
    val normalDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_page_indicator, null)
    for (i in 0 until indicatorCount) {
      // Position 7 with 3 dots selects dot 1. indicatorLayout must hold indicatorCount ImageView
      // children, or this cast fails.
      val dot = indicatorLayout.getChildAt(i) as ImageView
      if (i == logicalPos) dot.setImageDrawable(selectedDrawable)
      else dot.setImageDrawable(normalDrawable)
    }
  }
}
