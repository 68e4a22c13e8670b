package com.zalrozo.beam.clutterfly

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import testing.startResolved
import testing.tapText
import testing.texts
import testing.waitFor
import testing.cards
import testing.closeScreens
import testing.tapCard
import java.util.concurrent.TimeUnit

/**
 * The storage home's actions: tapping a media group's row opens the screen that the module
 * selection picks for it, with the row's media type in its route: the media list for the
 * screenshots, whose view model lists the screenshots of the scanned media and deletes the
 * selected one (Delete, confirmed, once the system's delete request is allowed), the media group screen for the duplicates, whose view model lists the duplicate
 * images of the scanned media (the media database); Select all selects all copies but one, the
 * selection asks for the delete confirmation (a dialog), and Delete, once the system's delete
 * request is allowed, deletes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the home's grid composes the cards that fit
class StorageHomeGroupTest {

    @After
    fun closeTheScreens() = closeScreens()

    @Test
    fun tappingTheScreenshotsRowListsThemAndDeletesTheSelected() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(image(1, "aa", 1_000).copy(bucketName = "Screenshots"), image(2, "bb", 2_000)))
        database.close()
        val activity = startHome("Screenshots: 1")
        assertTrue(tapCard(activity.window.decorView, "Screenshots: 1"))
        // The list's view model (MediaListVM) loads the screenshots that the media database holds,
        // under the group's title (MediaTitleUpdater; the home's row reads the same word).
        await(activity, "f1")
        waitFor { texts(activity.window.decorView).firstOrNull() == context.getString(R.string.lb_screenshots) }
        assertTrue("f2" !in texts(activity.window.decorView))
        // A tap on the screenshot selects it; Delete, confirmed and allowed, deletes it.
        assertTrue(tapText(activity.window.decorView, "f1"))
        await(activity, context.getString(R.string.btn_delete))
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.btn_delete)))
        confirmDelete(activity)
        waitFor { "f1" !in texts(activity.window.decorView) }
        val left = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build().mediaDao.observeAll().first()
        assertEquals(listOf("f2"), left.map { it.name })
    }

    /** The media list's Select all selects every medium of the group and shows the selection's count and size; again, clears it. */
    @Test
    fun theMediaListsSelectAllShowsTheSelectionsCountAndSize() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(image(1, "aa", 1_000), image(2, "bb", 2_000)).map { it.copy(bucketName = "Screenshots") })
        database.close()
        val activity = startHome("Screenshots: 2")
        assertTrue(tapCard(activity.window.decorView, "Screenshots: 2"))
        await(activity, "f2")
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.media_select_all)))
        await(activity, "2 · 300.0 BYTES")
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.media_select_all)))
        waitFor { texts(activity.window.decorView).none { it.startsWith("2 · ") } }
    }

    /** The media list's sort by size puts the larger medium first; by date, the newer again. */
    @Test
    fun theMediaListSortsBySizeAndByDate() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(image(1, "aa", 2_000), image(2, "bb", 1_000)).map { it.copy(bucketName = "Screenshots") })
        database.close()
        val activity = startHome("Screenshots: 2")
        assertTrue(tapCard(activity.window.decorView, "Screenshots: 2"))
        await(activity, "f2")
        fun order() = texts(activity.window.decorView).filter { it == "f1" || it == "f2" }
        assertEquals(listOf("f1", "f2"), order())
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.sort_by_size)))
        waitFor { order() == listOf("f2", "f1") }
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.sort_by_date)))
        waitFor { order() == listOf("f1", "f2") }
    }

    @Test
    fun tappingTheDuplicatesRowListsTheDuplicateImagesAndDeletesAllButOneCopy() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(image(1, "aa", 1_000), image(2, "aa", 3_000), image(3, "bb", 2_000)))
        database.close()
        val activity = startHome("Duplicates: 2")
        assertTrue(tapCard(activity.window.decorView, "Duplicates: 2"))
        await(activity, "f1")
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(context.getString(R.string.lb_duplicates), "f2")) && "f3" !in texts)
        // Select all selects every duplicate but one copy, the first listed (ToggleSelectionLambda):
        // f1 (100 bytes), not the newer f2; the selection's size shows.
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.media_select_all)))
        await(activity, "100.0 BYTES")
        // A tap on the selection asks for the delete: the storage graph's confirmation dialog shows.
        assertTrue(tapText(activity.window.decorView, "100.0 BYTES"))
        confirmDelete(activity)
        waitFor { "f1" !in texts(activity.window.decorView) }
        val left = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build().mediaDao.observeAll().first()
        assertEquals(setOf("f2", "f3"), left.map { it.name }.toSet())
    }

    /** A duplicate's Details open the media details dialog with its name, location and resolution. */
    @Test
    fun aDuplicatesDetailsShowItsInformation() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(image(1, "aa", 1_000), image(2, "aa", 3_000)))
        database.close()
        val activity = startHome("Duplicates: 2")
        assertTrue(tapCard(activity.window.decorView, "Duplicates: 2"))
        await(activity, "f1")
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.media_details)))
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val details = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(details.toString(), details.containsAll(listOf("f2", "/storage/emulated/0/DCIM/Camera/f2", "100*100")))
    }

    /** A screenshot's Details, on the media list, open the media details dialog with its name and location. */
    @Test
    fun aListedMediumsDetailsShowItsInformation() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(image(1, "aa", 1_000).copy(bucketName = "Screenshots")))
        database.close()
        val activity = startHome("Screenshots: 1")
        assertTrue(tapCard(activity.window.decorView, "Screenshots: 1"))
        await(activity, "f1")
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.media_details)))
        waitFor { ShadowDialog.getLatestDialog() != null }
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val details = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(details.toString(), details.containsAll(listOf("f1", "/storage/emulated/0/DCIM/Camera/f1")))
    }

    /** Videos sharing a hash are the duplicate videos: their row counts them and its group lists them. */
    @Test
    fun theDuplicateVideosGroupListsVideosSharingAHash() = runBlocking {
        val database = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build()
        database.mediaDao.insertMediaList(listOf(1L, 2L, 3L).map { id ->
            image(id, if (id < 3) "vv" else "ww", id * 1_000).copy(mimeType = "video/mp4", uri = "content://media/external/video/media/$id")
        })
        database.close()
        val activity = startHome("Duplicates: 2")
        assertTrue(tapCard(activity.window.decorView, "Duplicates: 2"))
        await(activity, "f1")
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(context.getString(R.string.lb_duplicates), "f2")) && "f3" !in texts)
    }

    /**
     * Continue scans MediaStore's media into the media database, whose processing (the media
     * engine: each picture's perceptual hash as its hash value) tells the groups; the home's rows
     * count them: an exact and a near copy of one picture are duplicates, a screenshot, a WhatsApp
     * and a Telegram picture are counted under their rows, a video under all media.
     */
    @Test
    fun theScanGroupsTheMediaByTheirProcessing() = runBlocking {
        val storage = ShadowEnvironment.addExternalDir("sdcard")
        for (app in listOf("com.whatsapp", "org.telegram.messenger")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = app })
        }
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(StorageStartTest.TestMediaStore::class.java, MediaStore.AUTHORITY)
        fun picture(bucket: String, name: String, shade: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG) =
            picture(storage, bucket, name, shade, format)
        picture("Camera", "a.png", 3)
        picture("Camera", "a copy.png", 3)
        picture("Camera", "a again.jpg", 3, Bitmap.CompressFormat.JPEG)
        picture("Camera", "b.png", 7)
        picture("Screenshots", "s.png", 11)
        picture("WhatsApp Images", "w.png", 13)
        picture("Telegram", "t.png", 17)
        context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "v.mp4")
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        })
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.lb_continue)))
        val rows = Room.databaseBuilder(context, MediaDatabase::class.java, "media_database").build().mediaDao
        // The first processing in a test JVM also loads TensorFlow Lite Support, Room and the
        // graphics runtime; on a loaded machine that alone can take longer than 20 seconds.
        val deadline = System.currentTimeMillis() + 60_000
        while ("Duplicates: 3" !in cards(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        val texts = cards(activity.window.decorView)
        assertTrue("$texts ${runBlocking { rows.observeAll().first() }.map { it.name + '=' + it.hashValue }}", "Duplicates: 3" in texts)
        for (row in listOf("Media: 8", "Screenshots: 1", "${context.getString(R.string.whatsapp)}: 1",
                "${context.getString(R.string.lb_telegram)}: 1", "${context.getString(R.string.lb_blur)}: 0")) {
            assertTrue("$row in $texts", row in texts)
        }
        // The media database holds every scanned file; each picture has its hash value.
        val scanned = rows.observeAll().first()
        assertEquals(8, scanned.size)
        assertTrue(scanned.filter { it.mimeType!!.startsWith("image") }.all { !it.hashValue.isNullOrEmpty() })
    }

    /**
     * From the scan to the delete: the scanned duplicates' group, Select all (every copy but one),
     * the app's delete dialog and the system's delete request, which names the copy; once the
     * system has deleted it, it has left MediaStore, the group is empty and the home's counts drop.
     */
    @Test
    fun deletingTheScannedDuplicatesKeepsOneCopyAndTheCountsDrop() = runBlocking {
        val storage = ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val store = Robolectric.setupContentProvider(StorageStartTest.TestMediaStore::class.java, MediaStore.AUTHORITY)
        picture(storage, "Camera", "a.png", 3)
        picture(storage, "Camera", "a copy.png", 3)
        picture(storage, "Camera", "b.png", 7)
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.lb_continue)))
        await(activity, "Duplicates: 2", 60_000)
        assertTrue(tapCard(activity.window.decorView, "Duplicates: 2"))
        await(activity, "a copy.png")
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.media_select_all)))
        val size = Regex("[0-9.]+ [A-Z]+")
        waitFor { texts(activity.window.decorView).any { it.matches(size) } }
        assertTrue(tapText(activity.window.decorView, texts(activity.window.decorView).first { it.matches(size) }))
        confirmDelete(activity) { store.deleteRequested.forEach { context.contentResolver.delete(it, null, null) } }
        // The copy left is no duplicate any more: the group is empty; back, the home counts again.
        waitFor { texts(activity.window.decorView).none { it.endsWith(".png") } }
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        await(activity, "Duplicates: 0")
        val left = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertEquals(2, left.size)
        assertTrue(left.toString(), "b.png" in left)
        assertTrue("Media: 2" in cards(activity.window.decorView))
    }

    /**
     * The scan's similar pictures: a picture and its copy with a few pixels changed (perceptual
     * hashes 5 bits apart) are counted under Similar, a far one is not; the dashboard's similar
     * images action (its "unwanted media") opens their group, which lists the two.
     */
    @Test
    fun theScannedSimilarPicturesAreCountedAndListed() = runBlocking {
        val storage = ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(StorageStartTest.TestMediaStore::class.java, MediaStore.AUTHORITY)
        picture(storage, "Camera", "a.png", 3)
        picture(storage, "Camera", "a touched.png", 3, touched = 8)
        picture(storage, "Camera", "b.png", 7)
        val home = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(home.window.decorView, context.getString(R.string.lb_continue)))
        await(home, "${context.getString(R.string.lb_similar)}: 2", 60_000)
        val similar = startResolved(Intent("com.zalrozo.storage.android.action.OPEN_SIMILAR_IMAGES", Uri.parse("bradevan://module/storage")))
        await(similar, "a touched.png")
        val texts = texts(similar.window.decorView)
        assertTrue(texts.toString(), context.getString(R.string.lb_similar) in texts && "a.png" in texts && "b.png" !in texts)
    }

    /** A picture of [bucket] in [storage] and in MediaStore: its pixels a pattern of [shade], its top left [touched] pixels square white. */
    private fun picture(storage: File, bucket: String, name: String, shade: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, touched: Int = 0) {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) ((x * x * shade + y * 4 * (shade % 5)) % 256).let { bitmap.setPixel(x, y, Color.rgb(it, it, it)) }
        for (x in 0 until touched) for (y in 0 until touched) bitmap.setPixel(x, y, Color.WHITE)
        val file = File(storage, "$bucket/$name").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(format, 95, it) }
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg")
            put(MediaStore.MediaColumns.SIZE, file.length())
        })
    }

    /**
     * The storage graph's confirmation dialog shows; Delete: the view model asks the system to
     * delete the selected media (MediaStore's delete request), and the user allows it.
     */
    private fun confirmDelete(activity: Activity, system: () -> Unit = {}) {
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).toString(), context.getString(R.string.confirm_deletion) in texts(dialog))
        assertTrue(tapText(dialog, context.getString(R.string.btn_delete)))
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
        system()
        (activity as ComponentActivity).activityResultRegistry
            .dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
    }

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    private fun image(id: Long, hash: String, modified: Long) = MediaEntity(
        id, "f$id", "f$id", 100L * id, modified, modified, 0L, 1, "image/jpeg", "content://media/external/images/media/$id",
        "Camera", "/storage/emulated/0/DCIM/Camera/f$id", hash, "", "", "Mar, 2024", 0, 100L, 100L, 0f, 0f, 0f,
    )

    /** The storage module's home, after the consent's Continue, with a screenshot in MediaStore, once it shows [text]. */
    private fun startHome(text: String): Activity {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(StorageStartTest.TestMediaStore::class.java, MediaStore.AUTHORITY)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Screenshots") })
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.lb_continue)))
        await(activity, text)
        return activity
    }

    /** Waits until [activity]'s screen shows [text] (the view models work on their IO dispatcher). */
    private fun await(activity: Activity, text: String, millis: Long = 5000) {
        val deadline = System.currentTimeMillis() + millis
        fun shown() = texts(activity.window.decorView) + cards(activity.window.decorView)
        while (text !in shown() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(shown().toString(), text in shown())
    }
}
