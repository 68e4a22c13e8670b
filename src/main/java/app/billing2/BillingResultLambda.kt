/*
 * Turns one BillingResult into an action on the repository. Most response codes become a value
 * written to the repository's results flow. One code instead asks the repository to query active
 * purchases again.
 */
package app.billing2

import app.action.DismissAction
import app.action.ErrorCode2
import app.action.SubscriptionFailed
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope

class BillingResultLambda(
    private val billingResult: BillingResult,
    private val repository: PurchaseRepository
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // Only the response code picks the branch. The debug message goes along with each failure,
        // and any code other than -2, 1, 0 and 7 is reported as UNKNOWN.
        when (billingResult.responseCode) {
            -2 -> {
                repository.results.value =
                    SubscriptionFailed(
                        subscriptionFailedReason = ErrorCode2.FEATURE_NOT_SUPPORTED, message = billingResult.debugMessage
                    )
            }

            1 -> {
                repository.results.value =
                    SubscriptionFailed(
                        ErrorCode2.USER_CANCELED,
                        billingResult.debugMessage
                    )
            }

            0 -> {
                repository.results.value = DismissAction.INSTANCE
            }

            // No result is written here; whatever the repeated purchase query finds is published
            // through the repository's own callbacks.
            7 -> {
                repository.queryActivePurchases()
            }

            else -> {
                repository.results.value =
                    SubscriptionFailed(ErrorCode2.UNKNOWN, billingResult.debugMessage)
            }
        }
    }
}
