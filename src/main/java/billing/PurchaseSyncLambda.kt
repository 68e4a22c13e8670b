package billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import y8.i_2

/**
 * Defers processPurchaseResult until launched; result and purchases are passed on as given.
 */
class PurchaseSyncLambda(
    private val owner: BillingClientLifecycle,
    val result: i_2,
    val purchases: List<Purchase>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.processPurchaseResult(result, purchases)
    }
}
