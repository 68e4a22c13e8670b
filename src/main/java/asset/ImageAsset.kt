package asset

import android.graphics.Bitmap

/** An image that an animation draws, and the bitmap set for it (null until one is set). */
class ImageAsset {
    @JvmField
    var bitmap: Bitmap? = null
}
