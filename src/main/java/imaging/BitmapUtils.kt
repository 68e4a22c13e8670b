package imaging

import android.content.Context
import android.graphics.Bitmap
import app.mediathumb.bitmapToTensor
import app.mediathumb.loadBitmap
import app.share.ui.ComposeHelpers
import ml.ObjectDetector
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/** The media processing worker's steps over one picture: decode, prepare, classify (the media engine's steps). */
object BitmapUtils {
    fun loadBitmap(context: Context, path: String?, size: Int): Bitmap? = ComposeHelpers.loadBitmap(context, path, size)

    fun prepareInput(bitmap: Bitmap): TensorImage = ComposeHelpers.bitmapToTensor(bitmap)

    /** The classifier's scores for its first three labels (blur, clear, note), 0 where it has fewer. */
    fun detect(detector: ObjectDetector, image: TensorImage): Triple<Float, Float, Float> {
        val model = detector.interpreter
        val output = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), model.getOutputTensor(0).dataType())
        model.run(arrayOf<Any>(detector.inputProcessor.process(image).buffer), mapOf<Int, Any>(0 to output.buffer.rewind()))
        val scores = detector.outputProcessor.process(output).floatArray
        return Triple(scores.getOrElse(0) { 0f }, scores.getOrElse(1) { 0f }, scores.getOrElse(2) { 0f })
    }
}
