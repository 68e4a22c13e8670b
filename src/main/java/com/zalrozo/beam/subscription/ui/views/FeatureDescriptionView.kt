/*
 * Row that shows one feature as an icon, a title and a subtitle. Values can come from XML through
 * the featureDescription attributes, read in the init block after the layout is inflated, or later
 * from setFeature, which replaces all three and renders the subtitle as HTML.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttributeIds
import com.brabedor.datatransferapp.filesharing.R
import html.HtmlParser
import bravara.FeatureDescriptionViewLookup

class FeatureDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private val featureImage: AppCompatImageView by lazy(
        FeatureDescriptionViewLookup(this, 0)
    )
    private val featureSubTitle: AppCompatTextView by lazy(
        FeatureDescriptionViewLookup(this, 1)
    )
    private val featureTitle: AppCompatTextView by lazy(
        FeatureDescriptionViewLookup(this, 2)
    )

    init {
        inflate(context, R.layout.view_feature_description, this)
        
        // Equal dp_10 padding on all sides and a dp_60 minimum height, both converted from
        // dimension resources to whole pixels by truncation.
        val padding = context.resources.getDimension(R.dimen.dp_10).toInt()
        setPadding(padding, padding, padding, padding)
        setMinHeight(context.resources.getDimension(R.dimen.dp_60).toInt())
        // Indexes 0, 1 and 2 are the drawable, subtitle and title positions in
        // AttributeIds.featureDescription; an attribute left out of the XML returns null, and the
        // layout's own value stays.
        val typedAttrs = context.obtainStyledAttributes(attrs, AttributeIds.featureDescription)
        typedAttrs.getString(2)?.let { featureTitle.text = it }
        typedAttrs.getString(1)?.let { featureSubTitle.text = it }
        
        val drawable = typedAttrs.getDrawable(0)
        if (drawable != null) featureImage.setImageDrawable(drawable)
        // recycle returns the TypedArray to its pool; the array must not be read after this.
        typedAttrs.recycle()
    }

    fun setFeature(@DrawableRes icon: Int, title: String, subTitle: String) {
        featureTitle.text = title
        // Html.fromHtml with a flags argument exists only from API 24, so older devices use the
        // one-argument form; either way, markup in subTitle is rendered rather than shown as text.
        featureSubTitle.text =
            if (Build.VERSION.SDK_INT >= 24) HtmlParser.parse(subTitle, 0) else Html.fromHtml(
                subTitle
            )
        featureImage.setImageResource(icon)
    }
}
