/*
 * Shows a trial-end tag by inflating its layout inside a card with 16dp padding on every side and
 * a grey rounded background whose corner radius is also 16dp.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.helpers.setGradientBackground
import com.brabedor.datatransferapp.filesharing.R

/**
 * Trial end tag of subscription.
 */
class SubscriptionTrialEndTag
@JvmOverloads
constructor(context: Context, attrSet: AttributeSet? = null) : ConstraintLayout(
        context, attrSet, 0
) {

    init {
        View.inflate(context, R.layout.view_trial_end_tag, this)

        // getDimension returns pixels as a float, and toInt truncates it before it is used as
        // padding.
        context.resources.getDimension(R.dimen.dp_16).toInt().let {
            setPadding(it, it, it, it)
        }

        setGradientBackground(
                radius = context.resources.getDimension(R.dimen.dp_16),
                fillColor = R.color.color_grey_card
        )
    }
}
