/*
 * Custom row view that inflates its own layout and shows a title, a description and a circular
 * image whose colors follow the active state of an ImageInfo. Callers construct it and then call
 * setContent. The child views are looked up lazily after inflation. setLineState colors or hides
 * the connector lines above and below the image.
 */
package bravara

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brabedor.datatransferapp.filesharing.R

class TrialView(context: Context) : ConstraintLayout(context, null, 0) {
    /**
     * Lazy lookup delays findViewById until first use, which comes after init has inflated
     * view_trial into this view; an eager lookup would run before inflation and find nothing.
     */
    private val title: AppCompatTextView by lazy { findViewById(R.id.title) }
    private val description: AppCompatTextView by lazy { findViewById(R.id.description) }
    private val imageView: AppCompatImageView by lazy { findViewById(R.id.image) }
    private val imageBackgroundView: FrameLayout by lazy { findViewById(R.id.imageBackground) }
    private val imageTopLine: View by lazy { findViewById(R.id.imageTopLine) }
    private val imageBottomLine: View by lazy { findViewById(R.id.imageBottomLine) }

    init {
        inflate(context, R.layout.view_trial, this)
        // getDimension returns pixels for the current density as a float, and toInt drops any
        // fraction.
        minHeight = resources.getDimension(R.dimen.dp_80).toInt()
    }

    fun setContent(title: String, description: String, mainImage: ImageInfo) {
        val isActive = mainImage.mainImage.state == CircleState.ACTIVE
        this.title.text = title
        this.title.setTextColor(ContextCompat.getColor(context, if (isActive) R.color.color_blue else R.color.color_black))
        this.description.text = description
        // Outer and inner circle colors of the image background
        val (color1, color2) = when (mainImage.mainImage.state) {
            CircleState.ACTIVE -> R.color.color_light_blue to R.color.color_blue
            CircleState.INACTIVE -> R.color.color_gray_opaque_75 to R.color.color_gray
        }
        // The casts assume the resource is a layer list whose outerCircle and innerCircle layers
        // are GradientDrawables; a missing layer or another drawable type makes these lines throw.
        val background = ContextCompat.getDrawable(context, R.drawable.trial_image_background) as LayerDrawable
        val outerCircle = background.findDrawableByLayerId(R.id.outerCircle) as GradientDrawable
        val innerCircle = background.findDrawableByLayerId(R.id.innerCircle) as GradientDrawable
        innerCircle.setColor(ContextCompat.getColor(context, color2))
        outerCircle.setColor(ContextCompat.getColor(context, color1))
        imageBackgroundView.background = background
        imageView.setImageResource(mainImage.mainImage.image)
        setLineState(imageTopLine, mainImage.topLineState)
        setLineState(imageBottomLine, mainImage.bottomLineState)
    }

    companion object {
        @JvmStatic
        fun setLineState(line: View, state: LineState) {
            // ACTIVE and INACTIVE only change the background color, while HIDE sets the view to
            // GONE so it takes no space in the layout.
            when (state) {
                LineState.ACTIVE -> line.setBackgroundColor(ContextCompat.getColor(line.context, R.color.color_light_blue))
                LineState.INACTIVE -> line.setBackgroundColor(ContextCompat.getColor(line.context, R.color.color_gray_opaque_75))
                LineState.HIDE -> line.visibility = View.GONE
            }
        }
    }
}
