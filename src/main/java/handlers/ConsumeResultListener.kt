package handlers

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import kotlinx.coroutines.CompletableDeferred

/** Completes [result] with Play's answer to a consume request. */
class ConsumeResultListener(
    private val result: CompletableDeferred<BillingResult>,
    private val kind: Int,
) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        result.complete(billingResult)
    }
}
