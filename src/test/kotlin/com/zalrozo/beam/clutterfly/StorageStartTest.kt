package com.zalrozo.beam.clutterfly

import android.Manifest
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.Application
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.presentation.activity.StorageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import testing.tapText
import testing.cards
import testing.closeScreens
import testing.texts
import testing.waitFor
import java.util.concurrent.TimeUnit

/**
 * The storage cleaner's start: the dashboard's storage deep link resolves to StorageActivity (so do
 * its WhatsApp media and similar images actions), whose navigation host opens, on the module's
 * first use, on the consent screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the home's grid composes the cards that fit
class StorageStartTest {

    @After
    fun closeTheScreens() = closeScreens()

    @Test
    fun theStorageDeepLinkOpensTheConsentScreen() {
        val texts = texts(start(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage"))).window.decorView)
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.lb_consent_screen_description)))
        // The dashboard's WhatsApp media and similar images rows reach the same activity by their actions.
        for (action in listOf("OPEN_WHATSAPP_MEDIA", "OPEN_SIMILAR_IMAGES")) {
            val info = context.packageManager.resolveActivity(recommendation(action), 0)
            assertEquals(StorageActivity::class.java.name, info?.activityInfo?.name)
        }
    }

    /**
     * With the media permission, Continue goes on to the storage home, whose list shows the counts
     * that its view model computed from the media in MediaStore (all media; screenshots by bucket).
     * The first use is then over: the module opens on its home from then on.
     */
    @Test
    fun continueOpensTheHomeWithTheMediaCounts() {
        ShadowEnvironment.addExternalDir("sdcard") // a device's shared storage, which the permission check reads
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        for ((bucket, collection) in listOf("Camera" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "Screenshots" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            context.contentResolver.insert(collection, ContentValues().apply {
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
                put(MediaStore.MediaColumns.MIME_TYPE, if (collection == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) "image/png" else "video/mp4")
            })
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage"))
        val first = start(intent)
        assertTrue(tapText(first.window.decorView, context.getString(R.string.lb_continue)))
        val counts = awaitCounts(first)
        assertTrue(counts.toString(), "Media: 3" in counts)
        assertTrue(context.getString(R.string.lb_consent_screen_description) !in awaitCounts(start(intent)))
    }

    /**
     * After the first use, the dashboard's WhatsApp media action opens the storage home, whose
     * first scan goes on to the WhatsApp media list (its media in MediaStore); the similar images
     * action goes on to the similar images' group.
     */
    @Test
    fun theWhatsAppAndSimilarStartsOpenTheirMedia() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "w.png")
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "WhatsApp Images")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        })
        val first = start(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(first.window.decorView, context.getString(R.string.lb_continue)))
        waitFor { "Media: 1" in cards(first.window.decorView) }
        val whatsapp = start(recommendation("OPEN_WHATSAPP_MEDIA"))
        waitFor { texts(whatsapp.window.decorView).let { it.firstOrNull() == context.getString(R.string.whatsapp) && "w.png" in it } }
        val similar = start(recommendation("OPEN_SIMILAR_IMAGES"))
        waitFor { context.getString(R.string.lb_similar) in texts(similar.window.decorView) }
    }

    /** Without the media permission, Continue opens the permission screen, which asks for it. */
    @Test
    fun continueWithoutThePermissionOpensThePermissionScreen() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode( // nor all-files access
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_IGNORED)
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.lb_continue)))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), context.getString(R.string.permission_grant_all) in texts)
    }

    /** The texts of [activity]'s screen once its home list shows the screenshots' count (the view model scans on its IO dispatcher). */
    private fun awaitCounts(activity: StorageActivity): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        var texts: List<String>
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            texts = texts(activity.window.decorView) + cards(activity.window.decorView)
        } while ("Screenshots: 1" !in texts && System.currentTimeMillis() < deadline)
        assertTrue(texts.toString(), "Screenshots: 1" in texts)
        return texts
    }

    /** MediaStore's images and videos: the rows that the test inserts, each collection its own, with an id each (unique across them, as MediaStore's files). */
    class TestMediaStore : ContentProvider() {
        private val rows = mutableMapOf<Uri, MutableList<ContentValues>>()
        private var lastId = 0L
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = ++lastId
            rows.getOrPut(uri) { mutableListOf() } += ContentValues(values).apply { put(MediaStore.MediaColumns._ID, id) }
            return Uri.withAppendedPath(uri, id.toString())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection!!).apply { rows[uri].orEmpty().forEach { row -> addRow(projection.map { row.get(it) }) } }
        override fun getType(uri: Uri): String? = null
        /** The media of the last delete request, which the system deletes once the user allows it. */
        var deleteRequested: List<Uri> = emptyList()
        /** MediaStore's delete request (createDeleteRequest): the system's confirmation to launch, under MediaStore's "result" key. */
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            deleteRequested = extras?.getParcelable("clip_data", ClipData::class.java)
                ?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }.orEmpty()
            putParcelable("result", PendingIntent.getActivity(requireContext(), 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
        }
        /** Deletes the medium of [uri]'s id, from whichever collection holds it. */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
            rows.values.count { it.removeAll { row -> row.getAsLong(MediaStore.MediaColumns._ID) == uri.lastPathSegment?.toLongOrNull() } }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    /** The intent of the dashboard's storage recommendation of [action], as the home sends it: the action with the deep link. */
    private fun recommendation(action: String) =
        Intent("com.zalrozo.storage.android.action.$action", Uri.parse("bradevan://module/storage"))

    /** Starts the activity that the manifest resolves for [intent]. */
    private fun start(intent: Intent): StorageActivity {
        val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(StorageActivity::class.java.name, info.name)
        val activity = Robolectric.buildActivity(StorageActivity::class.java, intent.setClassName(context, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        return activity
    }
}
