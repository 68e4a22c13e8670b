/*
 * Inflates a selectable plan card and offers three binder extensions that set its title,
 * description, badge, price and background for a given selection state. Each binder hides the
 * whole card and stops when the price is null. Otherwise it sets the title itself and calls the
 * per-part setters, which use white text for a selected card and gray or red tones for an
 * unselected one. The binders are extensions in the companion, so they can reach the class's
 * private views.
 */
package com.zalrozo.beam.subscription.ui.legacy.views

import style.applyOutline
import util.DimensionUtils
import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads

class SelectionButtonLegacy @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

	private val container: ConstraintLayout by lazy { findViewById(R.id.container) }

	private val title: AppCompatTextView by lazy { findViewById(R.id.title) }

	private val description: AppCompatTextView by lazy { findViewById(R.id.description) }

	private val priceText: AppCompatTextView by lazy { findViewById(R.id.price) }

	private val fullPriceText: AppCompatTextView by lazy { findViewById(R.id.full_price) }

	private val offerText: AppCompatTextView by lazy { findViewById(R.id.offer) }

	private val planSmallText: AppCompatTextView by lazy { findViewById(R.id.plan_small) }

	init {
		inflate(context, R.layout.layout_selection_button_legacy, this)
		val padding = DimensionUtils.dp(4)
		// Uses the same 4dp top and right padding and 50dp minimum height as the buy button.
		setPadding(0, padding, padding, 0)
		minHeight = DimensionUtils.dp(50)
	}

	/**
	 * A selected card draws the description in white and an unselected one in the plan description
	 * color; null text clears the field.
	 */
	fun setDescription(descriptionText: String?, isSelected: Boolean) {
		description.text = descriptionText
		description.setTextColor(
			ContextCompat.getColor(
				description.context,
				when (isSelected) {
					true -> R.color.basic_white
					else -> R.color.plan_description_text
				}
			)
		)
	}

	fun hideFullPrice(isSelected: Boolean) {
		fullPriceText.isVisible = false
	}

	/**
	 * A null offer makes the badge invisible, so it still keeps its space in the layout.
	 */
	fun setOffer(offerText: String?, isSelected: Boolean) {
		if (offerText == null) {
			this.offerText.isInvisible = true
			return
		}

		val offerDesc = String.format(context.getString(R.string.subscription_sale_badge), offerText)
		this.offerText.isVisible = true
		// Stroke and fill swap with selection: a selected card gets a white outline with gray
		// text, and an unselected card a gray outline with white text.
		val strokeColor = if (isSelected) R.color.basic_white else R.color.plan_gray
		val fillColor = if (isSelected) R.color.plan_gray else R.color.basic_white
		// A percent sign is appended to the formatted badge text before it is displayed.
		this.offerText.text = "$offerDesc%"
		this.offerText.setTextColor(
			ContextCompat.getColor(
				this.offerText.context,
				fillColor
			)
		)
		this.offerText.applyOutline(
			radius = resources.getDimension(R.dimen.buy_plus_choice_button_offer_badge_corner_radius),
			strokeColor = strokeColor
		)
	}

	fun setPrice(priceText: String?, isSelected: Boolean) {
		this.priceText.text = priceText
		this.priceText.setTextColor(
			ContextCompat.getColor(
				this.priceText.context,
				when (isSelected) {
					true -> R.color.basic_white
					else -> R.color.plan_gray
				}
			)
		)
	}

	companion object {

		fun SelectionButtonLegacy.bindState(
			title: String,
			description: String,
			price: String?,
			fullPrice: String?,
			isSelected: Boolean
		) {
			// A missing price sets the card to gone instead of binding partial content, and no
			// later bind in this file makes it visible again.
			if (price == null) {
				this.isVisible = false
				return
			}

			this.title.apply {
				setText(title)
				setTextColor(
					ContextCompat.getColor(
						context,
						if (isSelected) R.color.basic_white else R.color.dark_red_2
					)
				)
			}
			this.setDescription(description, isSelected)
			// The full-price argument feeds the offer badge here, and the separate full-price text
			// is hidden afterwards.
			this.setOffer(fullPrice, isSelected)
			this.setPrice(price, isSelected)
			this.hideFullPrice(isSelected)
			container.background = ContextCompat.getDrawable(
				context,
				if (isSelected) R.drawable.buy_plus_choice_button_selected_bg
				else R.drawable.buy_plus_choice_button_bg
			)
		}

		fun SelectionButtonLegacy.bindPlanState(
			title: String,
			description: String,
			price: String?,
			planSmall: String
		) {
			if (price == null) {
				this.isVisible = false
				return
			}

			this.title.apply {
				setText(title)
				setTextColor(
					ContextCompat.getColor(
						context,
						R.color.basic_white
					)
				)
			}
			// This card is always styled as selected: white description and price, no offer badge
			// and the selected background.
			this.setDescription(description, true)
			this.setOffer(null, true)
			this.setPrice(price, true)
			this.hideFullPrice(true)
			if (planSmall == null) {
				planSmallText.isInvisible = true
			} else {
				planSmallText.isVisible = true
				planSmallText.apply {
					setText(planSmall)
					setTextColor(
						ContextCompat.getColor(
							context,
							R.color.basic_white
						)
					)
				}

			}
			container.background = ContextCompat.getDrawable(
					context,
					R.drawable.buy_plus_choice_button_selected_bg
			)
		}

		fun SelectionButtonLegacy.bindSpannedState(
			title: SpannedString,
			description: String,
			isSelected: Boolean,
			price: String?,
		) {
			if (price == null) {
				this.isVisible = false
				return
			}

			// Always rendered in the unselected style, regardless of isSelected
			this.title.apply {
				setText(title, TextView.BufferType.SPANNABLE)
				setTextColor(
					ContextCompat.getColor(
						context,
						R.color.dark_red_2
					)
				)
			}
			// The description, price and background all use the unselected styling, matching the
			// title.
			this.setDescription(description, false)
			this.setOffer(null, false)
			this.setPrice(price, false)
			this.hideFullPrice(false)
			container.background = ContextCompat.getDrawable(
				context,
				R.drawable.buy_plus_choice_button_bg
			)
		}
	}
}
