package com.zalrozo.beam.dashboard.ui.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.ui.compose2.ScreenComposables
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import org.robolectric.util.ReflectionHelpers
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import backend.BackendServer
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ContactsCleanerActivity
import com.zalrozo.beam.contactscleaner.startPastConsent
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import navigation.openDeeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.cards
import testing.closeScreens
import testing.laidOut
import testing.shows
import testing.startResolved
import testing.tapCard
import testing.tapText
import testing.waitFor
import java.util.concurrent.TimeUnit

/**
 * The dashboard: the home screen's navigation host opens the dashboard, which lists the
 * module cards (clone, share) and rows (storage, bookmarks, contacts, network) with their deep
 * links; a card opens its module's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardModulesTest {

    @Test
    fun homeShowsTheModulesAndACardOpensItsDeepLink() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardHomeFragment

        val links = dashboard.viewModel.homeItems.mapNotNull {
            when (it) {
                is HomeSingleRowItem -> it.deeplink
                is HomeMultiRowItem -> it.deeplink
                else -> null
            }
        }
        assertEquals(
            listOf("clone", "share", "storage", "bookmarks", "cc", "network_information").map { "bradevan://module/$it" },
            links
        )

        dashboard.requireContext().openDeeplink(links.first())
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("bradevan://module/clone"), opened.data)
    }

    /** The dashboard's list changes: a row that takes another row's place shows its own icon. */
    @Test
    fun aRowTakingAnotherRowsPlaceShowsItsOwnIcon() {
        val row = HomeMultiRowItem("Storage", "", Color.White, "bradevan://module/storage", "storage", R.drawable.ic_warning_red)
        var items by mutableStateOf(listOf<Any>(row))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ScreenComposables.DashboardGrid(WindowSize(WindowSizeClass.Compact, WindowSizeClass.Compact), items, { _, _ -> }, { _, _ -> })
        }
        shadowOf(Looper.getMainLooper()).idle()
        items = listOf(row.copy(title = "Bookmarks", icon = R.drawable.ic_lucide_check_circle))
        shadowOf(Looper.getMainLooper()).idle()
        val icon = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { view -> if (view is ViewGroup) (0 until view.childCount).map(view::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ImageView>().single()
        assertEquals(R.drawable.ic_lucide_check_circle, ReflectionHelpers.getField<Int>(icon, "mResource"))
    }

    /**
     * After the contacts cleaner's "remove full duplicates" scan has read two Annas and a
     * nameless contact, the home (the launcher's second start) recommends them below the modules.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the home's grid composes the cards that fit
    fun theHomeRecommendsTheScannedContacts() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        runBlocking {
            ContactDeleter(context, ContactsRepository(context))
                .insertContacts(listOf(contact("Anna", "+15550001"), contact("Anna", "+15550001"), contact("", "+15550002"))).collect()
        }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (cleaner, _) = startPastConsent(context)
        assertTrue(tapText(cleaner.get().window.decorView, context.getString(R.string.common_remove_full_duplicates)))
        val dao = cleaner.get().viewModel.appContactsLibrary.contactDao
        waitFor { runBlocking { dao.getAll() }.size == 3 }
        cleaner.pause().stop().destroy()

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Started twice, as ./start --again: the first run opens the tutorial, the second the home.
        val home = (1..2).map {
            val splash = startResolved(launcher)
            waitFor { shadowOf(splash).peekNextStartedActivity() != null }
            shadowOf(splash).nextStartedActivity
        }.last().let { startResolved(it) }
        waitFor { "Merge similar contacts: 2 Found" in cards(home.window.decorView) }
        assertTrue("Incomplete contacts: 1 Found" in cards(home.window.decorView))
        assertTrue(shows(home.window.decorView, context.getString(R.string.recommendations)))

        // Tapped, a recommendation opens its list: the intent that the home sends (its action and
        // deep link) resolves to the cleaner, which opens on its incomplete contacts' list.
        assertTrue(tapCard(home.window.decorView, "Incomplete contacts: 1 Found"))
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val list = startResolved(shadowOf(home).nextStartedActivity) as ContactsCleanerActivity
        val navController = (list.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
        waitFor { navController.currentDestination?.id == R.id.contactListFragment }
        assertTrue(shows(laidOut(list.window.decorView), context.getString(R.string.btn_missing_name)))
        // The nameless contact's row shows its number.
        waitFor { shows(laidOut(list.window.decorView), "+15550002") }
        closeScreens()
    }
}
