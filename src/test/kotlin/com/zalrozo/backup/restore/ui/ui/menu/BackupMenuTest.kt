package com.zalrozo.backup.restore.ui.ui.menu

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bookmarks3.NavigateEvent
import app.di.AppComponent
import app.types.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.brabedor.datatransferapp.filesharing.App
import dialogs.DialogProvider
import googlebilling.PlayBillingLifecycle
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
import subscription.SubscriptionRepository

/**
 * The backup menu (job 40): cloud backup needs a subscription. With Play Billing answering unpaid,
 * the menu's cloud item opens the subscription screen; once Play reports a subscription (the
 * test's own purchase), it opens the cloud module selection. Nothing in the app builds the menu's
 * view model, so it is built here over the app's own billing, strings and preferences.
 */
@RunWith(RobolectricTestRunner::class)
class BackupMenuTest {

    @Test
    fun cloudBackupOpensThePaywallUnlessSubscribed() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val strings = AppComponent.provideResourceProvider(component)
        val launcher = component.subscriptionRepositoryProvider.get()
        val viewModel = MenuViewModel(
            MenuItemsProvider(strings),
            SubscriptionRepository(launcher),
            DialogProvider(strings),
            component.preferenceStoreProvider.get() as PreferenceStore,
        )
        val routes = ArrayList<String>()
        CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.events.collect { routes.add((it as NavigateEvent).destination!!.route) }
        }
        val cloud = viewModel.uiState.value.items.single()
        assertEquals("Module selection cloud", cloud)

        viewModel.onEvent(MenuEvent(cloud))
        shadowOf(Looper.getMainLooper()).idle()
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
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onEvent(MenuEvent(cloud))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("subscription_screen", "module_selection_screen/CLOUD_BACKUP"), routes)
    }
}
