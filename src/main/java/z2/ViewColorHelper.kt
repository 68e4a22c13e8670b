package z2

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat

object ViewColorHelper {
    /** Tints [view]'s background with the colour [color]. */
    @JvmStatic
    fun applyTint(context: Context, view: View, color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    /** Gives [view] the colour [color] as its background. */
    @JvmStatic
    fun setBackgroundColor(context: Context, view: View, color: Int) = applyBackground(context, view, color)

    @JvmStatic
    fun setBackgroundDrawable(context: Context, view: View, drawable: Int) = view.setBackgroundResource(drawable)

    @JvmStatic
    fun applyBackground(context: Context, view: View, color: Int) = view.setBackgroundColor(ContextCompat.getColor(context, color))
}
