/*
 * Groups helpers for downscaling bitmaps, checking the OS version and looking up MIME types. The
 * class also serves as a Play services task continuation that logs a failed settings fetch.
 */
package net.valnelor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.io.File

class AndroidImageHelper() : Continuation<Void?, Void> {
    companion object {
        @JvmField
        var instance: AndroidImageHelper? = null
        fun scaleBitmap(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            // Only bitmaps wider or taller than 512 px are scaled; smaller ones are returned
            // unchanged as the same object.
            return if (width > 512 || height > 512) {
                val matrix = Matrix().apply {
                    // CENTER keeps the aspect ratio, so 1024x768 maps to 512x384.
                    setRectToRect(
                        RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                        RectF(0f, 0f, 512f, 512f),
                        Matrix.ScaleToFit.CENTER
                    )
                }
                // Filtering smooths the downscale; the source bitmap is left as it is.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else bitmap
        }
        fun isAtLeastAndroidR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        fun isAtLeastAndroid13() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        fun isSupportedMimeType(file: File): Boolean {
            val extension = file.extension
            // An extension the map does not know yields false.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return false
            return MimeTypeMap.getSingleton().hasMimeType(mimeType)
        }
    }
    /** The same check as the companion's, for callers that hold an instance. */
    fun isAtLeastAndroidR() = Companion.isAtLeastAndroidR()

    /**
     * Logs an error if the fetch was not successful.
     */
    override fun then(task: Task<Void?>): Void? {
        // Both branches return null, so only the logging depends on success.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
            return null
        }
        return null
    }
}
