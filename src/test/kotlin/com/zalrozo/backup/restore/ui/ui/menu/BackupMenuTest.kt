package com.zalrozo.backup.restore.ui.ui.menu

import android.os.Looper
import api.DeviceInfoProvider
import backend.BackendServer
import com.zalrozo.backup.restore.ui.ui.devices.DevicesViewModel
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.runBlocking
import mappers.DeviceUiMapper
import model.BackupFeature
import model.BackupMode
import model.NavigationCommand
import effects.NavigationEffect
import permission.AppPermissionManager
import permissions.PermissionRequests
import retrofit2.Retrofit
import usage.FeatureUsageChecker
import java.io.File
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.action.Subscribed
import app.bookmarks3.NavigateEvent
import app.di.AppComponent
import app.types.PreferenceStore
import backup.ItemCloud
import backup.ItemDescription
import backup.ItemTitle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.backup.restore.ui.ui.type.ModuleSelectionViewModel
import dialogs.DialogProvider
import googlebilling.PlayBillingLifecycle
import items.ItemsProvider
import items.MenuItemsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import menu.MenuEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BillingRepository
import secrets.AppSecrets
import subscription.SubscriptionRepository
import java.util.concurrent.TimeUnit

/**
 * The backup menu: cloud backup needs a subscription. With Play Billing answering unpaid,
 * the menu's cloud item opens the subscription screen; once Play reports a subscription (the
 * test's own purchase), it opens the cloud module selection, which offers the cloud entry. Nothing
 * in the app builds these view models, so they are built here over the app's own billing, strings
 * and preferences, the module selection from the menu's route.
 */
@RunWith(RobolectricTestRunner::class)
class BackupMenuTest {

    @Test
    fun cloudBackupOpensThePaywallUnlessSubscribed() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val strings = AppComponent.provideResourceProvider(component)
        val launcher = component.subscriptionRepositoryProvider.get()
        val preferences = component.preferenceStoreProvider.get() as PreferenceStore
        val viewModel = MenuViewModel(MenuItemsProvider(strings), SubscriptionRepository(launcher), DialogProvider(strings), preferences)
        val routes = ArrayList<String>()
        CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.events.collect { routes.add((it as NavigateEvent).destination!!.route) }
        }
        val cloud = viewModel.uiState.value.items.single()
        assertEquals("Cloud backup", cloud)

        viewModel.onEvent(MenuEvent(cloud))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf("subscription_screen"), routes)

        val billing = (launcher.googlePlayManager.billingProvider as BillingRepository).billingLifecycle as PlayBillingLifecycle
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(
                Purchase(
                    """{"orderId":"GPA.1","packageName":"com.brabedor.datatransferapp.filesharing","productId":"monthly_subscription",""" +
                        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","autoRenewing":true,"acknowledged":true}""",
                    "signature",
                )
            ),
        )
        // The billing repository records the purchase on its own IO scope.
        val deadline = System.currentTimeMillis() + 5_000
        while (launcher.getActiveSubscription() !is Subscribed && System.currentTimeMillis() < deadline) Thread.sleep(10)
        viewModel.onEvent(MenuEvent(cloud))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("subscription_screen", "module_selection_screen/CLOUD_BACKUP"), routes)

        val moduleSelection = ModuleSelectionViewModel(
            SavedStateHandle(mapOf("backupType" to routes.last().substringAfter("module_selection_screen/"))),
            AppSecrets(preferences),
            ItemsProvider(strings),
            dialogprovider.DialogProvider(strings),
        )
        assertEquals(
            listOf(ItemTitle("Module selection title"), ItemCloud("Module selection cloud"), ItemDescription("Module selection description")),
            moduleSelection.uiState.value.items,
        )
    }

    /**
     * The cloud backup's devices screen lists the account's devices from the backend, each with
     * the chosen feature's backup count (here a contacts backup just uploaded through the app's
     * own call); without the contacts' write permission its confirmation asks for both contacts
     * permissions.
     */
    @Test
    fun devicesComeFromTheBackendAndConfirmingAsksForTheContacts() = runBlocking {
        BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val preferences = component.preferenceStoreProvider.get() as PreferenceStore
        val retrofit = component.retrofitProvider.get() as Retrofit
        val backupApi = api.BackupApi(retrofit.create(backupapi.BackupApi::class.java), retrofit.baseUrl().toString())
        val file = File(app.filesDir, "contacts.json").apply { writeText("[]") }
        backupApi.uploadBackup("anna", "contacts.json", 12, file)
        val requests = ArrayList<List<PermissionType>>()
        CoroutineScope(Dispatchers.Unconfined).launch { PermissionRequests.requests.collect { requests.add(it.toList()) } }

        val viewModel = DevicesViewModel(
            SavedStateHandle(mapOf("feature" to BackupFeature.CONTACT_CLEANER, "mode" to BackupMode.CREATE)),
            AppPermissionManager(app, AppComponent.provideMessageHelper(component)),
            DialogProvider(AppComponent.provideResourceProvider(component)),
            backupApi,
            AppSecrets(preferences),
            DeviceInfoProvider(app),
            FeatureUsageChecker(preferences),
            DeviceUiMapper(),
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.deviceList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(12, viewModel.uiState.value.deviceList.single { it.deviceId == "anna" }.itemCount)

        viewModel.confirmSelection(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(PermissionType.WRITE_CONTACT, PermissionType.READ_CONTACT)), requests)

        // With the permission, confirming the device by its id goes on to its backup's processing.
        val effects = ArrayList<Any>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { effects.add(it) } }
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_CONTACTS)
        viewModel.confirmSelection("anna")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(NavigationEffect(NavigationCommand("processing_screen/0/0/12/CLOUD_BACKUP/CONTACT_CLEANER/CREATE"))), effects)
    }
}
