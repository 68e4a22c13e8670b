/*
 * Loads images for media entities, turns them into PNG thumbnails encoded with DataDetails, and
 * writes the entities back in batches through insertBatch. fetchThumbnails loads each image
 * through Coil and stores copies of the entities. generateThumbnails decodes from the file path
 * and also stores classifier results and a perceptual hash on the entities themselves. Both paths
 * bump a counter per entity and, after their final batch, compare it with a threshold to switch an
 * option on the lazily built Activated engine.
 */
package app.mediathumb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.work.k0_2
import app.coroutines.AwaitHelper
import app.encoding.DataDetails
import app.engine.Activated
import app.imageloader.AnimationResult
import app.media.data.MediaDao
import app.media.data.MediaDao2
import coil.request.ImageRequest
import coil.request.SuccessResult
import org.tensorflow.lite.support.model.Model
import app.settings.ViewFinder
import app.share.ui.ComposeHelpers
import app.share.ui.Dispatchers2
import app.share.ui.ScopeHelpers
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import image.hash.PerceptualHash
import java.io.ByteArrayOutputStream
import ml.classifier.ImageClassifier

class MediaThumbnailWriter(
    private val context: Context,
    val mediaDao: MediaDao
) : PopupScreenProvider {

    val scope = ScopeHelpers.newScope(Dispatchers2.background + AwaitHelper.newJob())
    /**
     * The engine is built on the first read of engine.value, so creating the writer does not
     * create it.
     */
    private val engine = lazy {
        Activated(context, scope)
    }

    /**
     * The counters are public vars that these methods never reset, so they keep growing across
     * calls.
     */
    var thumbProcessedCount = 1
    var thumbFlushEvery = 0
    var processedCount = 1
    var flushEvery = 0

    /**
     * Entities with an id of zero or less are skipped but still counted. A failure on one entity
     * is printed and drops only that entity.
     */
    suspend fun fetchThumbnails(entities: List<MediaEntity>) {
        try {
            val batch = mutableListOf<MediaEntity>()
            entities.forEach { entity ->
                try {
                    if (entity.id > 0) {
                        val idBytes = entity.id.toString().toByteArray()

                        val loader = coil.Coil.imageLoader(context)
                        val request = ImageRequest.Builder(context).apply {
                            data(entity.uri)
                            size(300, 300)
                        }.build()

                        // A non-success result or a non-bitmap drawable makes these casts throw,
                        // which the per-entity catch absorbs.
                        val drawable = (ScopeHelpers.runScoped(AnimationResult(loader, request)) as SuccessResult).drawable
                        val bitmap = (drawable as BitmapDrawable).bitmap

                        val outputStream = ByteArrayOutputStream()
                        // PNG is lossless, so Android ignores the quality value of 90 here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)

                        // The entity id bytes are appended after the image bytes
                        val updated = entity.copy(
                            thumbnail = DataDetails.encode(outputStream.toByteArray() + idBytes)
                        )

                        // The batch holds copies, so the caller's entities keep their old
                        // thumbnail.
                        batch.add(updated)

                    }
                } catch (e: Exception) { e.printStackTrace() }

                // Batches are flushed at 100 entries, so 250 valid entities give inserts of 100
                // and 100 in the loop and 50 afterwards.
                thumbProcessedCount++
                if (batch.size >= 100) { insertBatch(batch); batch.clear() }
            }
            if (batch.isNotEmpty()) insertBatch(batch)
            if (thumbProcessedCount > thumbFlushEvery) stopEngine(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike fetchThumbnails, there is no per-entity catch, so one exception stops the rest of the
     * loop. Entities added before that have already been modified in place.
     */
    suspend fun generateThumbnails(entities: List<MediaEntity>) {
        try {
            val classifyOptions = Model.Options.Builder().build()
            val classifier = ImageClassifier(context, classifyOptions)
            try {
            val hasher = PerceptualHash()
            val batch = mutableListOf<MediaEntity>()
            var insertRunning = false
            val batchSize = 500

            for (entity in entities) {
                // A null bitmap skips the entity but still counts it.
                val bitmap = ComposeHelpers.loadBitmap(context, entity.path, 300)
                if (bitmap != null) {
                    // The first value goes to topIndex, the second to descriptor and the third to
                    // modelConfidence.
                    val (top, second, confidence) = ComposeHelpers.classifyTopThree(classifier, ComposeHelpers.bitmapToTensor(bitmap))
                    entity.modelConfidence = confidence
                    entity.topIndex = top
                    entity.descriptor = second
                    entity.thumbnail = DataDetails.encode(ByteArrayOutputStream().apply {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, this)
                    }.toByteArray())
                    entity.thumbnailHaschIdBytes = hasher.computeHash(bitmap).toString()
                    batch.add(entity)
                }

                processedCount++
                if (batch.size >= batchSize && !insertRunning) {
                    insertRunning = true
                    insertBatch(batch)
                    batch.clear()
                    insertRunning = false
                }
            }

            if (batch.isNotEmpty()) {
                insertBatch(batch)
            }
            if (processedCount > flushEvery) startEngine(true)
            } finally {
                // Release the classifier model's interpreter and delegate
                val model = classifier.interpreter
                // Closing in finally releases the interpreter even when the loop throws.
                model.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronizing on this instance keeps batch writes from both paths from overlapping.
     */
    @Synchronized
    fun insertBatch(list: List<MediaEntity>) {
        // If mediaDao is not a MediaDao2, this cast throws to the caller, whose catch prints it.
        val internalDao = mediaDao as MediaDao2
        val internalDatabase = internalDao.database

        internalDatabase.assertNotMainThread()
        internalDatabase.beginTransaction()

        try {
            internalDao.updateAdapter.handleMultiple(list)
            // Without this call, endTransaction rolls the updates back instead of committing them.
            internalDatabase.setTransactionSuccessful()
        } finally {
            internalDatabase.endTransaction()
        }
    }
    /**
     * Option one is saved to the settings store first, then options two and three on the engine
     * are set to the same value.
     */
    suspend fun setEngineActive(active: Boolean) {
        ViewFinder.edit(engine.value.settingsStore, { data ->
            data.setOptionOneActive(active)
        })

        engine.value.setOptionTwo(active)
        engine.value.setOptionThree(active)
    }

    suspend fun startEngine(isOptionTwo: Boolean) {
        engine.value.setOptionTwo(isOptionTwo)
    }
    suspend fun stopEngine(isOptionThree: Boolean) {
        engine.value.setOptionThree(isOptionThree)
    }

}
