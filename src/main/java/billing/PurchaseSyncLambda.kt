/*
 * A suspending callback that hands one stored BillingResult and its purchase list to the owner's
 * processPurchaseResult when invoked.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
class PurchaseSyncLambda(
    private val owner: BillingClientLifecycle,
    val result: BillingResult,
    val purchases: List<Purchase>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The given scope is ignored; the owner decides how the purchases are handled.
        owner.processPurchaseResult(result, purchases)
    }
}
