/*
 * Holds a generic subscription detail block with one button, inflated from its own layout. The
 * button label can come from a styled attribute, and the button gets a rounded background with an
 * 8dp corner and a 1dp border. Clicks are passed on to a lambda given through
 * setOnButtonClickListener.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttributeIds
import app.popup.BorderedPopupProvider
import app.ui.helpers.dpToPx
import app.ui.helpers.setGradientBackground
import com.brabedor.datatransferapp.filesharing.R

/**
 * Generic details of subscription.
 */
class SubscriptionGenericDetails
@JvmOverloads
constructor(context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(
        context, attrSet, defStyle
) {

    private val buttonTextView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.button)
    }

    init {
        View.inflate(context, R.layout.view_generic_details, this)

        dpToPx(8).let {
            setPadding(0, it, 0, it)
        }

        // The attribute at index 0 of AttributeIds.iconAttrs, when present, becomes the button
        // label.
        context.obtainStyledAttributes(attrSet, AttributeIds.iconAttrs).run {
            getString(0)?.let { buttonTextView.text = it }
        }

        buttonTextView.setGradientBackground(
                radius = getContext().resources.getDimension(R.dimen.dp_8),
                strokeProvider = BorderedPopupProvider(
                        borderSize = dpToPx(1).toFloat()
                )
        )
    }

    // Calling this again replaces the earlier listener, because a view holds only one click
    // listener.
    fun setOnButtonClickListener(listener: () -> Unit) {
        buttonTextView.setOnClickListener {
            listener()
        }
    }

}
