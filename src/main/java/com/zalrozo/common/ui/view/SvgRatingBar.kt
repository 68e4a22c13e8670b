/*
 * A rating bar that turns its progress drawable, vector stars included, into bitmap-shaded shapes,
 * so one star image repeats across the bar. The init block replaces progressDrawable once.
 * toShaderDrawable walks the layers recursively, rasterises vectors through toBitmapDrawable, and
 * remembers the first bitmap it meets in cachedBitmap. onMeasure then takes that bitmap's width
 * times numStars as the minimum width.
 */
package com.zalrozo.common.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.ironsource.sdk.mediation.R

class SvgRatingBar
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs, R.attr.ratingBarStyle) {
    // All shaded layers share this shape, with 5-pixel corner radii and no inner cutout.
    val roundRectShape: RoundRectShape
    // This stays null if no layer was a bitmap or vector, and onMeasure then keeps the superclass
    // width.
    var cachedBitmap: Bitmap? = null

    init {
        val outerRadii = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
        roundRectShape = RoundRectShape(outerRadii, null, null)
        // The cast requires the style's progress drawable to be a layer list. Any other kind
        // throws a ClassCastException here.
        progressDrawable = toShaderDrawable(progressDrawable, false) as LayerDrawable
    }

    /**
     * Rebuilds the drawable with a repeating bitmap shader so that one star image
     * tiles across the bar; progress layers are clipped horizontally.
     */
    fun toShaderDrawable(drawable: Drawable, isFore: Boolean): Drawable {
        var drawable = drawable
        if (drawable is LayerDrawable) {
            val ld = drawable
            val n = ld.numberOfLayers
            val drawables = arrayOfNulls<Drawable>(n)
            for (i in 0 until n) {
                val id = ld.getId(i)
                // Only the progress and secondary progress layers are clipped, so the other layers
                // always show the full row of stars.
                drawables[i] = toShaderDrawable(
                    ld.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val newLayerDrawable = LayerDrawable(drawables)
            // The ids are copied across so the rating bar can still find its progress layers by
            // id.
            for (i in 0 until n) {
                newLayerDrawable.setId(i, ld.getId(i))
            }
            drawable = newLayerDrawable
        } else if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (cachedBitmap == null) {
                cachedBitmap = bitmap
            }
            // REPEAT tiles the star along the bar. CLAMP repeats the edge row if the bar is taller
            // than the bitmap.
            val shader: Shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            val shapeDrawable = ShapeDrawable(roundRectShape)
            shapeDrawable.paint.shader = shader
            // This carries over any tint applied to the source bitmap.
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            drawable = if (isFore) {
                // The clip starts at the start edge, so the visible width follows the drawable's
                // level.
                ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            } else shapeDrawable
        } else if (drawable is VectorDrawable) {
            return toShaderDrawable(
                toBitmapDrawable(drawable),
                isFore
            )
        } else if (drawable is VectorDrawableCompat) {
            return toShaderDrawable(
                toBitmapDrawable(drawable),
                isFore
            )
        }
        // Drawables of any other kind are returned unchanged.
        return drawable
    }

    fun toBitmapDrawable(vectorDrawable: Drawable): BitmapDrawable {
        // Vectors are always rasterised at 60 by 60 pixels, so a star that began as a vector
        // measures 60 pixels wide.
        val bitmap =
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    // The width follows the star bitmap repeated once per star.
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (cachedBitmap != null) {
            // For example, a 60-pixel star and five stars give a minimum of 300.
            // resolveSizeAndState fits this to the width spec, and the height from super is kept.
            var minimumWidth = cachedBitmap!!.width
            minimumWidth *= numStars
            val width = View.resolveSizeAndState(minimumWidth, widthMeasureSpec, 0)
            setMeasuredDimension(width, measuredHeight)
        }
    }
}
