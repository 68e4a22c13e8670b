/*
 * Explains how data allowance and plans work in three text blocks. The init block inflates
 * view_how_it_works and fills every text with defaults of 5 GB and two fixed prices; setDataAmount
 * and setPlanPrices can overwrite their texts later. The data amount appears in quotes and in
 * bold. The in-app description set in init keeps the 5 GB default whatever later calls pass.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabedor.datatransferapp.filesharing.R
import bravara.HowItWorksViewLookup

class HowItWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val totalDataDescription: AppCompatTextView by lazy(HowItWorksViewLookup(this, 2))

    private val subscriptionPlansDescription: AppCompatTextView by lazy(HowItWorksViewLookup(this, 1))

    private val inAppPlansDescription: AppCompatTextView by lazy(HowItWorksViewLookup(this, 0))

    init {
        inflate(context, R.layout.view_how_it_works, this)
        setDataAmount("5 GB")
        setPlanPrices("\$4.55", "\$49.99")
        inAppPlansDescription.text = context.getString(R.string.in_app_plans_description, "5 GB")
    }

    fun setDataAmount(dataAmount: String) {

        // Wraps the amount in typographic double quotes, so "5 GB" becomes “5 GB”, six characters
        // long.
        val ceated = "\u201c$dataAmount\u201d"
        val text =
            context.getString(R.string.you_have_this_amount_of_data, ceated)

        val text2 = String.format(text)
        // The quoted amount is located again in the final text so that only that range is bold,
        // quotes included; with “5 GB” found at index 20, the span covers 20 to 26.
        val start = text2.indexOf(ceated)
        val end = start + ceated.length
        val spannableString = SpannableString(text2)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        totalDataDescription.text = spannableString
    }

    fun setPlanPrices(monthlyPrice: String, annualPrice: String) {
        // Placeholders are filled in order: monthly price, the 5 GB amount twice, then the annual
        // price, so the resource's format arguments must follow that order.
        subscriptionPlansDescription.text = context.getString(
            R.string.subscription_plans_description,
            monthlyPrice,
            "5 GB",
            "5 GB",
            annualPrice
        )
    }
}
