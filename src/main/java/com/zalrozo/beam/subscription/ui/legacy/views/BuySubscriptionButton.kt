/*
 * Inflates a legacy purchase-button layout into itself and lets callers fill a title and an
 * optional description line. The inner text views are looked up lazily, so they resolve only after
 * init has inflated the layout.
 */
package com.zalrozo.beam.subscription.ui.legacy.views

import util.DimensionUtils
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads

class BuySubscriptionButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

	private val title: AppCompatTextView by lazy { findViewById(R.id.title) }

	private val description: AppCompatTextView by lazy { findViewById(R.id.description) }

	init {
		inflate(context, R.layout.layout_buy_subscription_button_legacy, this)
		val padding = DimensionUtils.dp(4)
		// Padding is 4dp on the top and right edges only; left and bottom stay zero.
		setPadding(0, padding, padding, 0)
		minHeight = DimensionUtils.dp(50)
	}

	fun setTitleAndDescription(title: String, descriptionText: String?) {
		this.title.setText(title, TextView.BufferType.SPANNABLE)
		// A null description is set as empty text, and the view is then collapsed to gone rather
		// than made invisible.
		description.setText(descriptionText ?: "", TextView.BufferType.SPANNABLE)
		description.isVisible = descriptionText != null
	}
}
