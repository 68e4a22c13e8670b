package helpers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brabedor.datatransferapp.filesharing.R

/** Gives every text under [view] the app's font (bold text its bold cut). */
object ViewUtils {
    @JvmStatic
    fun applyFont(view: View?) {
        when (view) {
            is TextView -> ResourcesCompat.getFont(view.context, if (view.typeface?.isBold == true) R.font.inter_bold else R.font.inter_regular)
                ?.let { view.typeface = it }
            is ViewGroup -> (0 until view.childCount).forEach { applyFont(view.getChildAt(it)) }
        }
    }
}
