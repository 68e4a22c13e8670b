package app.ui.view

import android.view.View
import androidx.annotation.ColorRes
import app.ui.drawable.StrokeStyle
import app.ui.helpers.UiHelpers

/** Gives the view a rounded background (UiHelpers.setRoundedBackground) with the given corner radius, stroke and colour resource. */
fun View.setRoundedBackground(radius: Float, style: StrokeStyle? = null, @ColorRes colorRes: Int? = null) =
    UiHelpers.setRoundedBackground(this, radius, style, colorRes, 0)
