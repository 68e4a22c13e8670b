package i2

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.brabedor.datatransferapp.filesharing.R

/** The sending dashboard's tip, a popup over its content: where to choose what to send. */
class TooltipView(activity: Activity?, listener: Any?) : PopupWindow(activity) {
    init {
        contentView = TextView(activity).apply { setText(R.string.selecting_category) }
        isOutsideTouchable = true
    }

    /** Shows it at [offset] from the top of [anchor]; returns itself. */
    fun show(anchor: View?, offset: Int): TooltipView {
        if (anchor != null && anchor.windowToken != null) showAtLocation(anchor, Gravity.TOP, 0, offset)
        return this
    }
}
