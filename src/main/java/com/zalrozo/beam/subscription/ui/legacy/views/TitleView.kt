/*
 * Inflates a header with a title and a back-navigation button, reading the starting text and
 * alignment from XML attributes. Callers show or hide the back button, and its visibility also
 * serves as the reported navigation state.
 */
package com.zalrozo.beam.subscription.ui.legacy.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads

class TitleView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

	private val title: AppCompatTextView by lazy { findViewById(R.id.title) }

	private val navigationButton: AppCompatImageView by lazy { findViewById(R.id.navigation_button) }

	init {
		inflate(context, R.layout.layout_title_view_legacy, this)

		context.obtainStyledAttributes(attrs, R.styleable.TitleView).run {
			getString(R.styleable.TitleView_text)?.let { this@TitleView.title.text = it }
			// A missing alignment attribute gives 0, which is the view's inherit alignment value.
			val align = getInteger(
				/* index = */ R.styleable.TitleView_alignment,
				/* defValue = */ 0
			)
			this@TitleView.title.textAlignment = align
		}
	}

	val backNavigationVisible: Boolean
		get() = navigationButton.isVisible

	fun hideBackNavigation() {
		navigationButton.isVisible = false
		// Clearing the listener means a hidden button keeps no stale callback.
		navigationButton.setOnClickListener(null)
	}

	fun showBackNavigation(listener: () -> Unit) {
		navigationButton.isVisible = true
		// Each call to show replaces any earlier listener.
		navigationButton.setOnClickListener { listener() }
	}
}
