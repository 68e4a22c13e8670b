package com.zalrozo.beam.contactscleaner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import android.provider.ContactsContract
import app.cleanup.DeviceContactsProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import kotlinx.coroutines.Dispatchers
import androidx.work.WorkManager
import com.brabedor.module.contactcleanupcore.models.BackupContactsData
import com.google.gson.Gson
import flows.FlowUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import testing.waitFor
import testing.idle
import testing.shows
import testing.laidOut
import testing.tapText
import testing.tapDescription

/**
 * The contacts cleaner's start (deep link bradevan://module/cc): Continue on the consent screen
 * without the contacts permission opens the permission screen; once the user grants it there, the
 * screen closes and Continue goes on to the cleaner's main screen. From there, "remove full
 * duplicates" opens the analyzing screen, which reads the device's contacts into the cleaner's
 * database, lists the full duplicates and, selected and confirmed, has processing keep one of
 * each; and "back up restore" leads on to the backup menu, whose "create backup" makes a local
 * backup of them.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsCleanerStartTest {

    @Test
    fun continueAsksForTheContactsPermissionThenOpensTheMainScreen() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/cc")).setClass(context, ContactsCleanerActivity::class.java)
        val activity = Robolectric.buildActivity(ContactsCleanerActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
        idle()
        assertEquals(R.id.consentFragment, navController.currentDestination?.id)

        assertTrue(tap(activity.window.decorView, "Continue"))
        idle()
        assertEquals(R.id.permissionFragment, navController.currentDestination?.id)

        // The screen asks the system for the permission, and the user grants it in the system's dialog.
        assertTrue(tap(activity.window.decorView, "Permission grant all"))
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(R.id.consentFragment, navController.currentDestination?.id)

        assertTrue(tap(activity.window.decorView, "Continue"))
        idle()
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)
    }

    @Test
    fun theDuplicatesFeatureReadsTheContactsAndRemovesTheCopies() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        runBlocking {
            ContactDeleter(context, ContactsRepository(context))
                .insertContacts(listOf(contact("Anna", "+15550001"), contact("Anna", "+15550001"), contact("Ben", "+15550003"))).collect()
        }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val activity = controller.get()
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)

        assertTrue(tap(activity.window.decorView, context.getString(R.string.common_remove_full_duplicates)))
        idle()
        assertEquals(R.id.analyzingFragment, navController.currentDestination?.id)
        val dao = activity.viewModel.appContactsLibrary.contactDao
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { dao.getAll() }.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(listOf("Anna", "Anna", "Ben"), runBlocking { dao.getAll() }.map { it.name }.sorted())

        // The list shows the duplicated Anna; selected and confirmed, processing deletes the copy.
        val window = activity.window.decorView
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "Anna") }
        assertTrue(!shows(window, "Ben"))
        assertTrue(tapText(window, context.getString(R.string.select)))
        idle()
        assertTrue(tapDescription(window, context.getString(R.string.lb_duplicates)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.btn_delete)))
        waitFor { navController.currentDestination?.id == R.id.processingFragment && shows(window, "100%") }
        val stored = mutableListOf<com.brabedor.module.contactcleanupcore.models.Contact>()
        runBlocking { ContactDeleter(context, ContactsRepository(context)).load().collect { stored += it.data } }
        assertEquals(listOf("Anna", "Ben"), stored.map { it.name }.sorted())
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun createBackupMakesALocalBackupOfTheDeviceContacts() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        runBlocking {
            ContactDeleter(context, ContactsRepository(context))
                .insertContacts(listOf(contact("Anna", "+15550001"), contact("Ben", "+15550003"))).collect()
        }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The app's own WorkManager configuration (its workers' factories). Robolectric keeps
        // WorkManager's instance between tests of one sandbox (the default one too, which
        // initialize would reuse): start from none.
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, (context.applicationContext as Configuration.Provider).workManagerConfiguration)
        val (controller, navController) = startPastConsent(context)
        val activity = controller.get()
        assertTrue(tap(activity.window.decorView, context.getString(R.string.back_up_restore)))
        // The analyzing screen reads the contacts, then opens the backup menu a second later.
        waitFor { navController.currentDestination?.id == R.id.backupAndRestoreContactsFragment }
        var tapped = false
        waitFor { tapped || tap(activity.window.decorView, context.getString(R.string.create_backup)).also { tapped = it } }

        val workManager = WorkManager.getInstance(context)
        waitFor { workManager.getWorkInfosForUniqueWork("backup_work_manager_tag").get().let { it.isNotEmpty() && it.all { work -> work.state.isFinished } } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workManager.getWorkInfosForUniqueWork("backup_work_manager_tag").get().map { it.state })
        val files = File(FlowUtils.getStoragePath(context), "Backups").listFiles().orEmpty()
        assertEquals(1, files.size)
        assertEquals(listOf("Anna", "Ben"), Gson().fromJson(files[0].readText(), BackupContactsData::class.java).backupContactList.map { it.contact.name }.sorted())
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun mergeContactsPicksItsOptionsThenAnalyzesForMerging() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val activity = controller.get()
        assertTrue(tap(activity.window.decorView, context.getString(R.string.common_merge_contacts)))
        idle()
        assertEquals(R.id.selectionOptionVelriTiaFragment, navController.currentDestination?.id)

        // The merge options are listed; with no interstitial ready, Continue goes on to analyzing for merging.
        assertTrue(tap(activity.window.decorView, "Continue"))
        idle()
        assertEquals(R.id.analyzingFragment, navController.currentDestination?.id)
        assertEquals(CCFeatures.MERGE_CONTACT_SCREEN, navController.currentBackStackEntry?.arguments?.getSerializable("feature"))
        controller.pause().stop().destroy()
        idle()
    }

    /** The module from its deep link, past its consent screen: the main screen, as the user reaches it. */
    private fun tap(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is RootForTest && tap(view.semanticsOwner.rootSemanticsNode, text)) return true
        return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }
    }

    private fun tap(node: SemanticsNode, text: String): Boolean {
        val click = node.config.getOrNull(SemanticsActions.OnClick)
        if (click != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            return click.action?.invoke() == true
        }
        return node.children.any { tap(it, text) }
    }
}
