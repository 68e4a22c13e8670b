/*
 * Inflates a details panel whose one outlined button takes its label from an XML attribute and its
 * click action from the caller.
 */
package com.zalrozo.beam.subscription.ui.legacy.views

import style.applyOutline
import shape.Border
import util.DimensionUtils
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class SubscriptionGenericDetails @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

	private val buttonTextView: AppCompatTextView by lazy { findViewById(R.id.button) }

	init {
		inflate(context, R.layout.layout_how_it_works_subscription, this)
		val padding = DimensionUtils.dp(8)
		setPadding(0, padding, 0, padding)

		// The label attribute is optional; when it is absent, the text from the inflated layout
		// stays.
		context.obtainStyledAttributes(attrs, R.styleable.SubscriptionGenericDetails)
			.run { getString(R.styleable.SubscriptionGenericDetails_button_label) }
			?.let { buttonTextView.text = it }
		// The outline uses the shared button corner radius and a 1dp border.
		buttonTextView.applyOutline(
			radius = resources.getDimension(R.dimen.button_corner_radius),
			border = Border(thickness = DimensionUtils.dp(1))
		)
	}

	fun setButtonListener(listener: () -> Unit) {
		// Each call replaces the previous click listener.
		buttonTextView.setOnClickListener { listener() }
	}

}
