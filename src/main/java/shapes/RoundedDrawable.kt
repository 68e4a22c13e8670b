package shapes

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.drawable.StrokeStyle
import com.brabedor.datatransferapp.filesharing.R

/**
 * A rounded rectangle filled with the given colour resource (no fill when null), outlined in
 * color_gray_opaque_85 when a stroke is given; the stroke width is truncated to whole pixels.
 */
fun createRoundedDrawable(
    context: Context,
    cornerRadius: Float,
    stroke: StrokeStyle?,
    @ColorRes backgroundColorRes: Int?,
): GradientDrawable = GradientDrawable().apply {
    backgroundColorRes?.let { setColor(ContextCompat.getColor(context, it)) }
    setCornerRadius(cornerRadius)
    stroke?.let { setStroke(it.width.toInt(), ContextCompat.getColor(context, R.color.color_gray_opaque_85)) }
}
