/*
 * Compact variant of FeatureDescriptionView. It reads the same featureDescription attributes at
 * the same indexes, but it inflates view_multiple_feature_description, pads only the top and
 * bottom, and uses a dp_48 minimum height. setFeature sets the subtitle as plain text, so any HTML
 * markup in it is shown literally.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttributeIds
import com.brabedor.datatransferapp.filesharing.R
import bravara.MultipleFeatureDescriptionViewLookup

class MultipleFeatureDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private val featureImage: AppCompatImageView by lazy(
        MultipleFeatureDescriptionViewLookup(this, 0)
    )
    private val featureSubTitle: AppCompatTextView by lazy(
        MultipleFeatureDescriptionViewLookup(this, 1)
    )
    private val featureTitle: AppCompatTextView by lazy(
        MultipleFeatureDescriptionViewLookup(this, 2)
    )

    init {
        inflate(context, R.layout.view_multiple_feature_description, this)

        val padding = context.resources.getDimension(R.dimen.dp_10).toInt()
        // Horizontal padding is zero, so the content reaches this view's left and right edges.
        setPadding(0, padding, 0, padding)
        setMinHeight(context.resources.getDimension(R.dimen.dp_48).toInt())
        val typedAttrs = context.obtainStyledAttributes(attrs, AttributeIds.featureDescription)
        typedAttrs.getString(2)?.let { featureTitle.text = it }
        typedAttrs.getString(1)?.let { featureSubTitle.text = it }
        
        val drawable = typedAttrs.getDrawable(0)
        if (drawable != null) featureImage.setImageDrawable(drawable)
        // After recycle, the array must not be read again.
        typedAttrs.recycle()
    }

    fun setFeature(@DrawableRes icon: Int, title: String, subTitle: String) {
        featureTitle.text = title
        featureSubTitle.text = subTitle
        featureImage.setImageResource(icon)
    }
}
