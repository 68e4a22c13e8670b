package app.ui.helpers

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.popup.BorderedPopupProvider
import kotlin.math.roundToInt

/** [dp] density-independent pixels in pixels of this device's screen, rounded. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Gives this view a rounded background: corners of [radius] pixels, filled with the colour
 * resource [fillColor] (no fill when null), bordered as [strokeProvider] says (no border when null).
 */
fun View.setGradientBackground(radius: Float, fillColor: Int? = null, strokeProvider: BorderedPopupProvider? = null) {
    background = GradientDrawable().apply {
        cornerRadius = radius
        if (fillColor != null) setColor(ContextCompat.getColor(context, fillColor))
        if (strokeProvider != null) {
            setStroke(strokeProvider.borderSize.toInt(), ContextCompat.getColor(context, strokeProvider.borderColor))
        }
    }
}
