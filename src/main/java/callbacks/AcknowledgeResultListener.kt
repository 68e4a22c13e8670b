package callbacks

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/** Completes [result] with Play's answer to an acknowledge request. */
class AcknowledgeResultListener(
    private val result: CompletableDeferred<BillingResult>,
    private val kind: Int,
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        result.complete(billingResult)
    }
}
