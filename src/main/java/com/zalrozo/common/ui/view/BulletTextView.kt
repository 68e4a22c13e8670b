/*
 * Shows its text behind a single bullet drawn in the app's blue colour. The init block reads the
 * text that the superclass constructor already set from the layout attributes, wraps it in a
 * spannable with one bullet span covering all of it, and sets it back.
 */
package com.zalrozo.common.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brabedor.datatransferapp.filesharing.R
import android.text.style.BulletSpan

class BulletTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle) {
    init {
        val text = text
        val bulletColor = ContextCompat.getColor(
            this.context,
            R.color.color_blue
        )
        // Resource dimensions come back in pixels and are truncated to whole pixels.
        val bulletRadius = this.context.resources.getDimension(R.dimen.dp_12).toInt()
        val bulletGapWidth =
            this.context.resources.getDimension(R.dimen.dp_4).toInt()
        val spannable = SpannableString(text)
        spannable.setSpan(
            BulletSpan(bulletGapWidth, bulletColor, bulletRadius),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Setting it as SPANNABLE keeps the span attached. Plain text set later would show without
        // the bullet.
        setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
