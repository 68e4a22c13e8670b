/*
 * Draws one selectable pricing option from a layout it inflates, with a description, price,
 * optional crossed-out full price and optional discount badge. Callers drive it only through
 * setPricing, which recolours every part and swaps the container background according to whether
 * the option is selected. A null price hides the whole view instead of filling it in. The child
 * views are looked up lazily, so they are only read after the init block has inflated the layout.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import app.ui.helpers.dpToPx
import app.ui.helpers.setGradientBackground
import com.brabedor.datatransferapp.filesharing.R

/**
 * Button for pricing selection
 */
class SelectionButton
@JvmOverloads
constructor(context: Context, attrSet: AttributeSet? = null) : ConstraintLayout(context, attrSet, 0) {

    // Each child lookup is lazy and runs on first use, which is safe only because init inflates
    // the layout before any setter can be called.
    private val container: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.container)
    }
    private val description: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.description)
    }
    private val priceText: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.price)
    }
    private val fullPriceText: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.full_price)
    }
    private val offerText: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.offer)
    }

    init {
        View.inflate(context, R.layout.view_selection_button, this)

        // Padding of 4dp on the top and end edges only, leaving the start and bottom edges flush.
        dpToPx(4).let {
            setPadding(0, it, it, 0)
        }
        setMinHeight(dpToPx(50))
    }

    // The whole body is a when expression on price, so the function returns Unit whichever branch
    // runs.
    fun setPricing(
            description: String,
            price: String?,
            discount: String?,
            fullPrice: String?,
            isSelected: Boolean
    ) = when (price) {
        // With no price, the option is hidden and the other arguments are ignored.
        null -> {
            visibility = View.GONE
        }
        else -> {
            this.description.run {
                text = description
                setTextColor(
                        getColor(
                                context,
                                if (isSelected) R.color.color_white
                                else R.color.color_black
                        )
                )
            }

            when (discount) {
                null -> {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout, so options
                    // with and without a discount keep the same height.
                    offerText.visibility = View.INVISIBLE
                }
                else -> {
                    // The discount is formatted into the save string resource, and a percent sign
                    // is added after it below. For example, a discount of "20" gives the formatted
                    // save text followed by "%".
                    val text =
                        String.format(
                                context.getString(R.string.save), discount
                        )
                    offerText.visibility = View.VISIBLE
                    // The badge colours are swapped between states: blue text on white when
                    // selected, white text on a blue fill otherwise.
                    val (offerTextColor, offerBackgroundColor) =
                            if (isSelected) {
                                R.color.color_blue to R.color.color_white
                            } else {
                                R.color.color_white to R.color.color_blue
                            }
                    offerText.run {
                        this.text = "$text%"
                        setTextColor(getColor(context, offerTextColor))
                        setGradientBackground(
                                radius = context.resources.getDimension(R.dimen.dp_14),
                                fillColor = offerBackgroundColor
                        )
                    }
                }
            }

            priceText.run {
                text = price
                setTextColor(
                        getColor(
                                context,
                                if (isSelected) R.color.color_white
                                else R.color.color_blue
                        )
                )
            }

            fullPriceText.run {
                // A null full price hides the label and leaves its old text untouched.
                visibility = when (fullPrice) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
                fullPrice?.let {
                    text = it
                    setTextColor(
                            getColor(
                                    context,
                                    if (isSelected) R.color.color_white
                                    else R.color.color_blue
                            )
                    )
                    // The strike-through flag is OR-ed into the existing paint flags, so calling
                    // this again does not change the result.
                    paintFlags =
                        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            // The selected state is shown by the blue rounded background, the unselected state by
            // the mercury one.
            container.run {
                background = getDrawable(
                        this@SelectionButton.context, if (isSelected) R.drawable.rounded_corner_blue_16 else
                        R.drawable.rounded_corner_mercury_16
                )
            }
        }
    }

}
