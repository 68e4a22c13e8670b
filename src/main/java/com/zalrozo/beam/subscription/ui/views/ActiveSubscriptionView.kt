/*
 * Card that tells a subscriber they have access, with the list of available features tinted blue.
 * The init block inflates view_active_subscription into this layout, gives the details card a
 * rounded grey gradient background, and builds the description text as a span. Both child views
 * are looked up lazily, so they must be read only after inflate has run.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.brabedor.datatransferapp.filesharing.R
import app.ui.helpers.setGradientBackground
import bravara.ActiveSubscriptionViewLookup
import textutils.StringBuilderUtils

class ActiveSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val details: ConstraintLayout by lazy(ActiveSubscriptionViewLookup(this, 0))
    private val renewDataTextView: AppCompatTextView by lazy(ActiveSubscriptionViewLookup(this, 1))

    init {
        inflate(context, R.layout.view_active_subscription, this)

        details.setGradientBackground(
            radius = context.resources.getDimension(R.dimen.dp_16),
            fillColor = R.color.color_grey_card,
        )
        val constraintSet = ConstraintSet()
        constraintSet.applyTo(details)
        details.setConstraintSet(null)

        details.requestLayout()

        // features begins with a line break, so the feature list starts on its own line inside the
        // formatted sentence.
        val features = StringBuilderUtils.concat(
            "\n",
            context.getString(R.string.available_features)
        )

        val text = String.format(
            context.getString(R.string.get_unlimited_access_to_all_available_features),
            features
        )

        // Finds the inserted list in the formatted text so that exactly that range is coloured;
        // for example, if a 10-character features value lands at index 7, the span covers 7 to 17.
        // indexOf takes the first match, so an identical phrase earlier in the template would get
        // the colour instead.
        val start = text.indexOf(features)
        val end = start + features.length
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.color_blue)
            ),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        renewDataTextView.text = spannableString
    }
}
