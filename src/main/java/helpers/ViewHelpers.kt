package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import app.ui.drawable.StrokeStyle
import app.ui.helpers.UiHelpers

// The view helpers that R8 merged into app.ui.helpers.UiHelpers, under the names and receivers that
// the callers in this package's imports use.

fun bindButton(button: AppCompatButton, text: String?, colorRes: Int, background: Drawable?, onClick: (View) -> Unit) =
    UiHelpers.bindButton(button, text, colorRes, background, onClick)

fun Context.createRoundedDrawable(cornerRadius: Float, stroke: StrokeStyle?, @ColorRes backgroundColorRes: Int?): GradientDrawable =
    UiHelpers.createRoundedDrawable(this, cornerRadius, stroke, backgroundColorRes)
