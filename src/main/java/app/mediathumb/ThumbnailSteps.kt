package app.mediathumb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.share.ui.ComposeHelpers
import ml.classifier.ImageClassifier
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import preferences.SettingsKeys

// The media engine's steps over one picture: decode, prepare, classify; and its flag in the
// settings store.

/** Marks the media engine active (OPTION_ONE). */
fun MutablePreferences.setOptionOneActive(active: Boolean) {
    this[SettingsKeys.OPTION_ONE] = active
}

/**
 * The picture at [path], decoded at a power-of-two reduction whose sides stay at least [size]
 * pixels; null when there is no path or the file is not a picture.
 */
fun ComposeHelpers.loadBitmap(context: Context, path: String?, size: Int): Bitmap? {
    if (path == null) return null
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) sample *= 2
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/** The picture as the classifier's input image (ARGB_8888). */
fun ComposeHelpers.bitmapToTensor(bitmap: Bitmap): TensorImage =
    TensorImage.fromBitmap(
        if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, false)
    )

/**
 * Runs the classifier's model on [image]: the best class's index, the second best's, and the
 * confidence in the best.
 */
fun ComposeHelpers.classifyTopThree(classifier: ImageClassifier, image: TensorImage): Triple<Int, Int, Float> {
    val model = classifier.interpreter
    val input = classifier.inputProcessor.process(image)
    val output = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), model.getOutputTensor(0).dataType())
    model.run(arrayOf<Any>(input.buffer), mapOf<Int, Any>(0 to output.buffer.rewind()))
    val scores = classifier.outputProcessor.process(output).floatArray
    val order = scores.indices.sortedByDescending { scores[it] }
    val top = order.getOrElse(0) { -1 }
    return Triple(top, order.getOrElse(1) { -1 }, if (top >= 0) scores[top] else 0f)
}
