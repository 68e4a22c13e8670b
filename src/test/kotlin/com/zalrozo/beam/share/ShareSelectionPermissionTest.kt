package com.zalrozo.beam.share

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.StorageStartTest.TestMediaStore
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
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
import testing.idle

/**
 * Without the storage permission, the content selection that the share home's Send opens goes to
 * the share transfer's permission screen, which asks for all-files access; once it is granted
 * (Grant all, then back from the settings page), the selection lists the pictures.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSelectionPermissionTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theSelectionAsksForTheStoragePermission() {
        ShadowEnvironment.addExternalDir("sdcard")
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg")
            put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/beach.jpg")
            put(MediaStore.MediaColumns.SIZE, 2048L)
        })
        val home = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(tapText(home.window.decorView, "Continue"))
        idle()
        assertTrue(tapText(home.window.decorView, "Send"))
        idle()
        val controller = Robolectric.buildActivity(ShareTransferActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val transfer = controller.get()
        idle()
        // The permission screen asks for all-files access (Manage storage) and offers Grant all.
        val shown = texts(transfer.window.decorView)
        assertTrue(shown.toString(), context.getString(R.string.permission_grant_all) in shown && "Manage storage" in shown)
        assertTrue("beach.jpg" !in shown)

        // Grant all opens the settings page; back from it with the access granted, the selection lists the picture.
        assertTrue(tapText(transfer.window.decorView, context.getString(R.string.permission_grant_all)))
        idle()
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) // the other permission it lists
        controller.pause().stop().restart().start().resume()
        var now = texts(transfer.window.decorView)
        val deadline = System.currentTimeMillis() + 5000
        while ("beach.jpg" !in now && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
            now = texts(transfer.window.decorView)
        }
        assertTrue(now.toString(), "Pictures" in now && "beach.jpg" in now)
    }

    private fun allFilesAccess(mode: Int) = shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, mode)
}
