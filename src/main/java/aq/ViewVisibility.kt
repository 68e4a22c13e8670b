package aq

import android.view.View

/**
 * Shows a view: callers pass the visibility to set, 0 being View.VISIBLE.
 */
object ViewVisibility {
    @JvmStatic
    fun onVisible(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
