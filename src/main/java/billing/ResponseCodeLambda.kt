/*
 * Maps a purchase-flow BillingResult to the owner's reaction when run as a suspending callback.
 * Success and each failure code post one event, except an already-owned item, which triggers a
 * fresh in-app purchase query instead.
 */
package billing

import app.action.BinaryChoice
import app.action.ErrorCode
import app.action.PurchaseFailed
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
class ResponseCodeLambda(
    private val result: BillingResult,
    private val owner: BillingClientLifecycle
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (result.responseCode) {
            BillingResponseCode.OK -> {
                // Success posts only BinaryChoice.FIRST; the purchases themselves are not handled
                // in this class.
                owner.postEvent(BinaryChoice.FIRST)
            }

            BillingResponseCode.USER_CANCELED -> {
                owner.postEvent(
                    PurchaseFailed(
                        ErrorCode.USER_CANCELED,
                        result.debugMessage
                    )
                )
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> { // Handle ItemAlreadyOwned error
                // No event is posted for this code; the owner re-queries in-app purchases instead.
                owner.queryInAppPurchases()
            }

            BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                owner.postEvent(
                    PurchaseFailed(
                        ErrorCode.FEATURE_NOT_SUPPORTED,
                        result.debugMessage
                    )
                )
            }

            else -> {
                // Any other code, such as a network or service error, is reported as
                // GENERAL_ERROR, carrying the result's debug message.
                owner.postEvent(
                    PurchaseFailed(
                        ErrorCode.GENERAL_ERROR,
                        result.debugMessage
                    )
                )
            }
        }
    }
}
