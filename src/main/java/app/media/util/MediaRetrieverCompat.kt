/*
 * Wraps platform calls whose form depends on the device API level. Frame grabs pass a preferred
 * Bitmap.Config only from API 30, and typeface spans use the platform class from API 28. Handler
 * creation, target-size resolution and delayed retry posting are kept here too, so callers reach
 * them through one object.
 */
package app.media.util

import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import app.display.size.FixedSize
import app.display.size.ScaleMode
import app.ui.compose2.ScreenComposables
import ui.text.TypefaceSpan2
import y.DelayedRunnable

object MediaRetrieverCompat {

    fun getFrameBitmap(retriever: MediaMetadataRetriever, config: Bitmap.Config): Bitmap? =
        if (Build.VERSION.SDK_INT >= 30) {
            // Option 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC, which picks the sync frame
            // nearest to time 0.
            retriever.getFrameAtTime(
                0L, 2,
                MediaMetadataRetriever.BitmapParams().apply {
                    setPreferredConfig(config)
                }
            )
        } else {
            // The overload that takes BitmapParams needs API 30, so older devices get the
            // retriever's default config.
            retriever.getFrameAtTime(
                0L, 2
            )
        }

    fun getScaledFrameBitmap(retriever: MediaMetadataRetriever, width: Int, height: Int, config: Bitmap.Config): Bitmap? =
        if (Build.VERSION.SDK_INT >= 30) {
            // Same rule as getFrameBitmap, but the frame is scaled to fit within width by height.
            retriever.getScaledFrameAtTime(
                0L, 2,
                width,
                height,
                MediaMetadataRetriever.BitmapParams().apply {
                    setPreferredConfig(config)
                }
            )
        } else {
            retriever.getScaledFrameAtTime(
                0L, 2, width, height
            )
        }

    /**
     * TypefaceSpan(Typeface) exists only from API 28, so older devices get TypefaceSpan2.
     */
    fun createTypefaceSpan(typeface: Typeface): MetricAffectingSpan =
        if (Build.VERSION.SDK_INT >= 28) TypefaceSpan(typeface)
        else TypefaceSpan2(typeface)

    /**
     * Messages posted to a handler from createAsync are asynchronous and are not held back by sync
     * barriers.
     */
    fun createAsyncHandlerFallback(looper: Looper): Handler =
        Handler.createAsync(looper)

    fun createAsyncHandler(backgroundLooper: Looper): Handler =
        Handler.createAsync(backgroundLooper)

    /**
     * A FixedSize returns its own value. Any other size maps by scale mode, and the inner when has
     * no else, so it must name every ScaleMode.
     */
    fun resolveTargetSize(size: ScreenComposables, scaleMode: ScaleMode): Int =
        when (size) {
            is FixedSize -> size.value
            else -> when (scaleMode) {
                ScaleMode.FILL -> Int.MIN_VALUE
                ScaleMode.FIT -> Int.MAX_VALUE
            }
        }

    /**
     * The "retry_token" object lets removeCallbacksAndMessages with the same token cancel pending
     * retries. Returns false if the looper is exiting.
     */
    fun postRetry(handler: Handler, runnable: DelayedRunnable): Boolean =
        handler.postDelayed(runnable, "retry_token", 500L)
}
