package com.zalrozo.beam.clutterfly

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import testing.startResolved
import testing.tapText
import testing.texts
import java.util.concurrent.TimeUnit

/**
 * The storage home's actions: tapping a media group's row (here the screenshots) opens the screen
 * that the module selection picks for it, the media list, with the row's media type in its route.
 */
@RunWith(RobolectricTestRunner::class)
class StorageHomeGroupTest {

    @Test
    fun tappingTheScreenshotsRowOpensTheirMediaList() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(StorageStartTest.TestMediaStore::class.java, MediaStore.AUTHORITY)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Screenshots") })
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(tapText(activity.window.decorView, context.getString(R.string.lb_continue)))
        await(activity, "Screenshots: 1")
        assertTrue(tapText(activity.window.decorView, "Screenshots: 1"))
        await(activity, "ScreenShots(count=1)")
    }

    /** Waits until [activity]'s screen shows [text] (the view models work on their IO dispatcher). */
    private fun await(activity: Activity, text: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (text !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(texts(activity.window.decorView).toString(), text in texts(activity.window.decorView))
    }
}
