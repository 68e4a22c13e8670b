/*
 * Inflates an explanatory panel and fills its three body texts from string resources using fixed
 * amounts, with the quoted data amount in bold inside the first text. All of this happens once in
 * init, and there are no setters, so the figures cannot change after construction.
 */
package com.zalrozo.beam.subscription.ui.legacy.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class HowItWorksView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

	private val totalDataDescription: AppCompatTextView by lazy { findViewById(R.id.how_it_works_total_data_desc) }

	private val subscriptionPlansDescription: AppCompatTextView by lazy { findViewById(R.id.how_it_works_total_subscription_plans_desc) }

	private val inAppPlansDescription: AppCompatTextView by lazy { findViewById(R.id.how_it_works_total_in_app_desc) }

	init {
		inflate(context, R.layout.layout_how_it_works_legacy, this)

		val totalData = "\u201c5 GB\u201d"
		val totalDataString =
			String.format(context.getString(R.string.subscription_how_it_works_total_data_body, totalData))
		// The bold span is located by searching the resolved text for the quoted amount, so the
		// resource must contain that amount verbatim, or indexOf returns -1. If the six-character
		// value starts at index 10, the span covers 10 up to 16.
		val totalDataStartIdx = totalDataString.indexOf(totalData)
		val totalDataSpannable = SpannableString(totalDataString)
		totalDataSpannable.setSpan(
			StyleSpan(Typeface.BOLD),
			totalDataStartIdx,
			totalDataStartIdx + totalData.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		totalDataDescription.setText(totalDataSpannable)

		subscriptionPlansDescription.text = context.getString(
			R.string.subscription_how_it_works_total_subscription_plans_body,
			"$4.55", "5 GB", "5 GB", "$49.99"
		)

		inAppPlansDescription.text =
			context.getString(R.string.subscription_how_it_works_total_in_app_body, "5 GB")
	}

}
