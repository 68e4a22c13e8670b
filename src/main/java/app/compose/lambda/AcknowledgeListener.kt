package app.compose.lambda

import app.billing2.BillingResponse
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes [continuation] with the response code Play gives to an acknowledge request. */
class AcknowledgeListener(
    private val continuation: CancellableContinuation<BillingResponse>,
    private val kind: Int,
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (continuation.isActive) {
            continuation.resume(BillingResponse(billingResult.responseCode))
        }
    }
}
