package indicators

import android.widget.ImageView
import android.widget.LinearLayout
import com.brabedor.datatransferapp.filesharing.R

/**
 * Fills the layout with [count] page dots, the first one selected; PageIndicatorScrollListener
 * moves the selection as the pages scroll.
 */
fun LinearLayout.setupIndicators(count: Int) {
    removeAllViews()
    for (i in 0 until count) {
        addView(ImageView(context).apply {
            setImageResource(if (i == 0) R.drawable.ic_page_indicator_selected else R.drawable.ic_page_indicator)
        })
    }
}
