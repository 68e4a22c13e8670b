/*
 * Draws a title bar with an optional back button, inflated from its own layout. The title text and
 * its alignment come from styled attributes at inflation time. Callers toggle the back button with
 * showBackNavigation or hideBackNavigation and read its state through backNavigationVisible.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.attrs.AttributeIds
import com.brabedor.datatransferapp.filesharing.R

/**
 * Title View is a two way titleView with back icon and title.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrSet, defStyle) {

    private val navigationButton: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.navigation_button)
    }
    private val title: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.title)
    }

    /**
     * Reflects the button's current visibility, so it follows the most recent show or hide call.
     */
    val backNavigationVisible: Boolean
        get() = navigationButton.isVisible

    init {
        View.inflate(context, R.layout.view_title, this)

        // Index 0 of AttributeIds.colorAttrs supplies the title text and index 1 the alignment.
        // The default of 0 equals View.TEXT_ALIGNMENT_INHERIT.
        context.obtainStyledAttributes(attrSet, AttributeIds.colorAttrs).run {
            getString(0)?.let { title.text = it }
            title.textAlignment = getInteger(1, 0)
        }
    }

    /**
     * The listener is cleared as well, so the hidden button keeps no reference to the old
     * callback.
     */
    fun hideBackNavigation() {
        navigationButton.isVisible = false
        navigationButton.setOnClickListener(null)
    }

    /**
     * Each call replaces the previous click listener.
     */
    fun showBackNavigation(listener: () -> Unit) {
        navigationButton.isVisible = true
        navigationButton.setOnClickListener {
            listener()
        }
    }
}
