package image

import android.widget.ImageView
import androidx.annotation.DrawableRes

// Shows the drawable resource in the image view.
fun loadImage(imageView: ImageView, @DrawableRes resId: Int) {
    imageView.setImageResource(resId)
}
