package billing

import android.app.Application
import android.os.Looper
import app.action.PurchaseEvent
import app.action.ToggleAction
import app.consent.state.ViewUtilsBase
import app.time.DateTimeProvider
import app.velritia.IdGenerator
import billing.storage.StorageSubscriptionManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

/**
 * In-app data packs: BillingClientLifecycle queries the five storage plans and the in-app
 * purchases through the real Play Billing client (no store here, so nothing is bought), and
 * StorageSubscriptionManager computes the storage left from prefs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataPacksTest {

    @Test
    fun plansAreQueriedNothingIsBoughtAndStorageLeftComesFromPrefs() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val lifecycle = BillingClientLifecycle(
            context,
            ViewUtilsBase(),
            IdGenerator(),
            object : DispatcherProvider {
                override val io = Dispatchers.Unconfined
            },
        )
        val client = RecordingBillingClient(
            BillingClient.newBuilder(context)
                .setListener(lifecycle)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        )
        lifecycle.billingClient = client
        client.startConnection(lifecycle)
        shadowOf(Looper.getMainLooper()).idle()

        // Play's "connected" answer, given by the test: the storage plans and the in-app purchases
        // are queried.
        lifecycle.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("startConnection", "queryProductDetailsAsync", "queryPurchasesAsync"), client.calls)
        // With no store the real client answers with an error, and nothing is bought.
        assertTrue(client.answers.isNotEmpty())
        assertTrue(client.answers.all { it.second != BillingClient.BillingResponseCode.OK })
        assertTrue(lifecycle.productDetailsFlow.value.isEmpty())
        val event: PurchaseEvent = lifecycle.errorFlow.value
        assertTrue(event is ToggleAction || event is purchases.BillingSetupFailed)
        assertEquals(
            listOf("iap_storage_plan_1", "iap_storage_plan_2", "iap_storage_plan_3", "iap_storage_plan_4", "iap_storage_plan_5"),
            BillingClientLifecycle.inAppProductIds,
        )

        // Storage left: 2 GB bought plus the subscription's 5 GB once renewed on 31 January 2024,
        // which runs until the last day of February.
        val zone = TimeZone.getDefault()
        val start = Calendar.getInstance(zone).apply { clear(); set(2024, Calendar.JANUARY, 31, 10, 0) }.timeInMillis
        val store = LongPrefsStore(context, "test_prefs")
        val manager = StorageSubscriptionManager(store, DateTimeProvider(Clock.fixed(Instant.ofEpochMilli(start), ZoneId.systemDefault())))
        assertEquals(0L, manager.getRemainingStorage())
        store.save(2L * 1024 * 1024 * 1024, "purchased_storage_key")
        assertEquals(2L * 1024 * 1024 * 1024, manager.getRemainingStorage())
        manager.renewSubscription()
        assertEquals(7L * 1024 * 1024 * 1024, manager.getRemainingStorage())
        val expiry = Calendar.getInstance(zone).apply { timeInMillis = manager.getStorageExpiryDate() }
        assertEquals(Calendar.FEBRUARY, expiry.get(Calendar.MONTH))
        assertEquals(29, expiry.get(Calendar.DAY_OF_MONTH))
        assertEquals(0L, manager.getSubTrialExpiryDate())
        assertNotEquals(0L, store.prefs.getLong("sub_purchased_storage_key", 0L))
    }
}
