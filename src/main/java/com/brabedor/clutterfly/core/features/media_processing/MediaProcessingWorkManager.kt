/*
 * A WorkManager coroutine worker that reads every stored media item and runs two passes over it.
 * The first fills brightness, hue, saturation, a thumbnail and a dominant color; the second
 * rebuilds each thumbnail with Coil. Both passes write results in batches through saveMedia.
 * doWork clears the state flags held by ModelManager, runs the passes one after the other, then
 * sets every flag to true. Each pass counts the items it visits against the list size to decide
 * whether to mark itself done.
 */
package com.brabedor.clutterfly.core.features.media_processing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.brabedor.clutterfly.core.datasource.db.MediaDao
import com.brabedor.clutterfly.core.datasource.db.MediaDatabase
import daoprovider.MediaDaoHolder
import imaging.BitmapUtils
import imaging.ByteEncoder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaItem
import ml.ObjectDetector
import palette.ColorExtractor
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.tensorflow.lite.support.model.Model
import store.ModelManager
import store.ModelStore

class MediaProcessingWorkManager(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Reuses the DAO stored in MediaDaoHolder and builds the Room database only when the holder is
     * empty, so later instances in the process reuse it.
     */
    private val mediaDao: MediaDao by lazy {
        if (MediaDaoHolder.dao == null) {
            val builder = Room.databaseBuilder(applicationContext, MediaDatabase::class.java, "media_database")
            // If the schema version changes without a migration, Room drops and recreates the
            // tables, and the stored media rows are lost.
            builder.fallbackToDestructiveMigration()
            builder.allowMainThreadQueries()
            val db = builder.build() as MediaDatabase
            MediaDaoHolder.dao = db.mediaDao()
        }
        MediaDaoHolder.dao!!
    }

    private var batchCount: Int = 0
    /**
     * Starts at 1 and rises once per item, so a full pass over n items ends at n+1 > batchCount.
     * For example, 3 items take it from 1 to 4. If a pass throws partway, the index stays too low
     * and the flag is not set.
     */
    private var batchIndex: Int = 1

    private suspend fun analyzeMedia(accumulator: List<MediaItem>) {
        try {
            val config = Model.Options.Builder().build()
            // A new detector is built on each call, and its interpreter is closed in the finally
            // block below.
            val detector = ObjectDetector(applicationContext, config)
            try {
            val colorExtractor = ColorExtractor()
            val scoreBitmaps: MutableList<MediaItem> = mutableListOf()
            var isSaving = false
            accumulator.forEach { item ->
                BitmapUtils.loadBitmap(applicationContext, item.path, 300)?.let {
                    val (brightness, hue, saturation) = BitmapUtils.detect(detector, BitmapUtils.prepareInput(it))
                    item.brightness = brightness
                    item.hue = hue
                    item.saturation = saturation
                    val byteArray = ByteArrayOutputStream().run {
                        // PNG is lossless, so the quality value of 90 is ignored.
                        it.compress(Bitmap.CompressFormat.PNG, 90, this)
                        toByteArray()
                    }
                    item.thumbnail = ByteEncoder.encode(byteArray)
                    item.dominantColor = colorExtractor.computeHash(it).toString()
                    scoreBitmaps += item
                }
                batchIndex++
                if (scoreBitmaps.size >= 500 && !isSaving) {
                    isSaving = true
                    saveMedia(scoreBitmaps)
                    scoreBitmaps.clear()
                    isSaving = false
                }
            }
            // Writes the final partial batch of fewer than 500 items.
            if (scoreBitmaps.isNotEmpty()) saveMedia(scoreBitmaps)
            if (batchIndex > batchCount) updateAnalysisState(true)
            } finally {
                detector.interpreter.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var pageCount: Int = 0
    private var pageIndex: Int = 1

    private suspend fun loadThumbnails(accumulator: List<MediaItem>) {
        try {
            val saveBitmaps: MutableList<MediaItem> = mutableListOf()
            accumulator.forEach {
                // Items whose id is zero or less are skipped, but they still advance pageIndex.
                if (it.id > 0) {
                    try {
                        // The id is turned into the bytes of its decimal text. For example, id 42
                        // becomes the two bytes of "42".
                        val idByte = it.id.toString().toByteArray()
                        val loader = Coil.imageLoader(applicationContext)
                        val request = ImageRequest.Builder(applicationContext)
                            .data(it.uri)
                            .size(300, 300)
                            .build()
                        // If Coil returns an error result, this cast throws. The catch below logs
                        // it and drops only this item.
                        val result = (loader.execute(request) as SuccessResult).drawable
                        val bitmap = (result as BitmapDrawable).bitmap
                        val bitmapByte = ByteArrayOutputStream().run {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, this)
                            toByteArray()
                        }
                        // The stored thumbnail is the PNG bytes followed by the media id bytes
                        val combined = bitmapByte + idByte
                        // Saves a copy with the new thumbnail and leaves the item in the input
                        // list unchanged.
                        saveBitmaps += it.copy(thumbnail = ByteEncoder.encode(combined))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                pageIndex++
                if (saveBitmaps.size >= 100) {
                    saveMedia(saveBitmaps)
                    saveBitmaps.clear()
                }
            }
            if (saveBitmaps.isNotEmpty()) saveMedia(saveBitmaps)
            if (pageIndex > pageCount) updateThumbnailState(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override suspend fun doWork(): Result {
        return try {
            // Clears the stored flags before the run. If there is no media, neither loop runs, and
            // the flags become true again once both passes return.
            prepareModels(false)
            updateAnalysisState(false)
            updateThumbnailState(false)
            // first() takes only the first list the flow emits, so items added during the run are
            // not processed.
            val media = mediaDao.getAll().first()
            // Both passes run one after the other in this block, which returns only after both
            // finish and before the flags are set to true. A failing pass is logged and the
            // other still runs.
            withContext(Dispatchers.Default) {
                batchCount = media.size
                pageCount = media.size
                analyzeMedia(media)
                loadThumbnails(media)
            }
            prepareModels(true)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    private val storageHelper: ModelManager by lazy { ModelStore(applicationContext) }

    /**
     * Writes the same value to the storage flag and to both state flags. The final call with true
     * therefore marks both passes done, whatever each pass recorded.
     */
    private suspend fun prepareModels(enable: Boolean) {
        storageHelper.prepareStorage(enable)
        storageHelper.updateAnalysisState(enable)
        storageHelper.updateThumbnailState(enable)
    }

    private suspend fun updateAnalysisState(state: Boolean) {
        storageHelper.updateAnalysisState(state)
    }

    private suspend fun updateThumbnailState(state: Boolean) {
        storageHelper.updateThumbnailState(state)
    }

    /**
     * Locks on this worker instance. runBlocking holds the calling thread until the insert
     * finishes, so this worker's batches are written one at a time.
     */
    @Synchronized
    private fun saveMedia(media: List<MediaItem>) {
        runBlocking { mediaDao.insertAll(media) }
    }
}
