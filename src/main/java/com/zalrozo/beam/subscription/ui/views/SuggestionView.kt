/*
 * Shows a suggestion list item with a description line, an optional details line and a switch. The
 * description, highlight and details texts are read once from styled attributes during init. The
 * description is built as a spannable: the title, then the highlight styled blue, bold, small and
 * in the Inter bold font. After inflation, callers can listen to the switch, force it off, or
 * replace the details text.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import app.attrs.AttributeIds
import app.fonts.loadTypeface
import app.popup.BorderedPopupProvider
import app.ui.helpers.dpToPx
import app.ui.helpers.setGradientBackground
import com.brabedor.datatransferapp.filesharing.R

/**
 * List item view for showing suggestion info
 */
class SuggestionView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrSet, defStyle) {

    private val descriptionTextView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.description)
    }
    private val detailsTextView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.details)
    }
    private val switchButton: SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.switch_button)
    }

    init {
        View.inflate(context, R.layout.view_suggestion, this)

        dpToPx(8).let {
            setPadding(it, it, it, it)
        }
        val dp4 = dpToPx(4)
        setMinimumHeight(dpToPx(40))

        // Defaults are set here so that missing attributes leave an empty title and highlight but
        // a null details value, which hides the details line.
        var title = ""
        var highlight = ""
        var details: String? = null
        // The indexes run out of order: 0 is the title, 2 is the highlight and 1 is the details
        // text.
        context.obtainStyledAttributes(attrSet, AttributeIds.paddingAttrs).run {
            title = getString(0) ?: ""
            highlight = getString(2) ?: ""
            details = getString(1)
        }

        // The trailing space keeps the highlight apart from the title.
        SpannableStringBuilder().append("$title ")
            .apply {
                // The !! throws if the Inter bold typeface cannot be loaded.
                arrayOf(
                    ForegroundColorSpan(
                        getColor(context, R.color.color_blue)
                    ),
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_12)),
                    TypefaceSpan(loadTypeface(R.font.inter_bold, context)!!)
                ).let { spans ->
                    val start = length
                    // For example, with title "Save" and highlight "50%", start is 5 after "Save "
                    // and the highlight spans cover 5 to 8. INCLUSIVE_EXCLUSIVE means text
                    // inserted at the start of the range would also take the styling.
                    append(
                        highlight,
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spans.forEach {
                        setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            .let {
                // An immutable copy of the builder is stored, so later edits to the builder cannot
                // reach the TextView.
                SpannedString(it)
            }
            .let {
                descriptionTextView.setText(it, TextView.BufferType.SPANNABLE)
            }

        details?.let {
            detailsTextView.text = it
        }
        // In init only a null value hides the details; an empty attribute string still shows an
        // empty line.
        detailsTextView.visibility = when (details) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        setGradientBackground(
            radius = context.resources.getDimension(R.dimen.dp_14),
            strokeProvider = BorderedPopupProvider(
                borderSize = context.resources
                    .getDimension(R.dimen.dp_2)
            )
        )
    }

    /**
     * Only the checked state is forwarded; the button argument is dropped.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }

    /**
     * Only turns the switch off when it is currently on; a listener set through
     * setOnCheckedChangeListener then receives false.
     */
    fun uncheckSwitch() {
        if (switchButton.isChecked) {
            switchButton.isChecked = false
        }
    }

    /**
     * Unlike init, here an empty string hides the details line.
     */
    fun setDetailsText(text: String) {
        detailsTextView.text = text
        detailsTextView.visibility = when (text.isNotEmpty()) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
