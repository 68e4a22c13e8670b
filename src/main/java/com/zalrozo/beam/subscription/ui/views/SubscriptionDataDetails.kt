/*
 * Shows a line of subscription data with a tappable button, inflated from its own layout. The
 * initial data text can come from a styled attribute at inflation time, and setHighlightedData
 * later replaces it with a quoted, styled version. Click handling is forwarded to a plain Kotlin
 * lambda.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttributeIds
import app.ui.helpers.dpToPx
import com.brabedor.datatransferapp.filesharing.R

/**
 * Data Details of subscription.
 */
class SubscriptionDataDetails
@JvmOverloads
constructor(context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(
        context, attrSet, defStyle
) {

    private val buttonTextView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.button)
    }
    private val dataTextView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.data)
    }

    init {
        View.inflate(context, R.layout.view_data_details, this)

        dpToPx(8).let {
            setPadding(0, it, 0, it)
        }

        // The attribute at index 0 of AttributeIds.tintAttrs, when present, becomes the starting
        // data text.
        context.obtainStyledAttributes(attrSet, AttributeIds.tintAttrs).run {
            getString(0)?.let { dataTextView.text = it }
        }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        buttonTextView.setOnClickListener {
            listener()
        }
    }

    // Expects text with at least one space; the first word is enlarged and the second is kept, and
    // any further words are dropped. Input without a space makes split[1] throw. For "5 GB", the
    // final text is the opening quote mark, a space, "5 GB", a space and the quote mark again. The
    // "5" sits at index 2, so the 1.9x size span covers 2 to 3.
    fun setHighlightedData(data: String) {
        val split = data.split(" ")
        val highlight = split[0]
        val finalText = "\u201c $highlight ${split[1]} \u201c"
        val start = finalText.indexOf(highlight)
        val end = start + highlight.length
        val spannable = SpannableStringBuilder(finalText).apply {
            setSpan(RelativeSizeSpan(1.9F), start, end,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The first character, the opening quote, is raised as superscript, and the last
            // character, the closing quote, is lowered as subscript.
            setSpan(SuperscriptSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(SubscriptSpan(), finalText.length - 1, finalText.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        dataTextView.text = spannable
    }
}
