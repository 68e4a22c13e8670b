/*
 * Maps billing purchase results to subscription screen states and checks whether a trial period is
 * still running. toPurchaseState does the mapping. map calls it with no cached product, so the
 * resulting state carries no price or discount. Pending and any result type not listed yield null
 * instead of a state.
 */
package app.billing.mapping

import android.content.Context
import app.action.DismissAction
import app.action.ErrorCode2
import app.action.Pending
import app.action.PurchaseResult
import app.action.Subscribed
import app.action.SubscriptionFailed
import app.subscription.model.Active
import app.subscription.model.Dismissed
import app.subscription.model.Failed
import app.subscription.model.FailureReason
import app.subscription.model.Subscription
import app.subscription.model.SubscriptionState
import com.zalrozo.beam.subscription.ui.model.SubscriptionCacheProduct
import datetime.DateTimeProvider
import java.util.Calendar
import java.util.Date
import billing.storage.StorageSubscriptionManager
import app.context.ContextHolder

class SubscriptionStateMapper(
    private val context: Context,
    private val dateTimeProvider: DateTimeProvider,
    private val purchasedStorage: StorageSubscriptionManager,
    private val subscriptionTrialFlowListProvider: ContextHolder,
) : SubscriptionRepositoryMapper {

    /** The screen state of a purchase result, with no cached product to price it. */
    fun map(subscription: PurchaseResult): SubscriptionState? = toPurchaseState(subscription, null)

    override fun toPurchaseState(
        subscription: PurchaseResult,
        product: SubscriptionCacheProduct?
    ): SubscriptionState? = when (subscription) {
        Pending -> null

        is Subscribed -> {
            // Only the first entry of subscriptionInfo is read, so an empty list throws
            // NoSuchElementException. Price and discount come from the cached product and stay
            // null without one.
            Active(
                Subscription(
                    id = subscription.subscriptionInfo.first().id,
                    acknowledged = subscription.subscriptionInfo.first().acknowledged,
                    autoRenewing = subscription.subscriptionInfo.first().autoRenewing,
                    purchaseToken = subscription.subscriptionInfo.first().purchaseToken,
                    purchaseTime = subscription.subscriptionInfo.first().purchaseTime,
                    type = subscription.subscriptionInfo.first().type,
                    purchaseState = subscription.subscriptionInfo.first().purchaseState,
                    formattedPrice = product?.price?.formattedPrice,
                    discount = product?.discount
                )
            )
        }

        is DismissAction -> Dismissed

        is SubscriptionFailed -> {
            Failed(
                when (subscription.subscriptionFailedReason) {
                    // Each ErrorCode2 value maps to the FailureReason of the same name.
                    ErrorCode2.FEATURE_NOT_SUPPORTED -> FailureReason.FEATURE_NOT_SUPPORTED
                    ErrorCode2.USER_CANCELED -> FailureReason.USER_CANCELED
                    ErrorCode2.STATE_NOT_PURCHASED -> FailureReason.STATE_NOT_PURCHASED
                    ErrorCode2.UNABLE_TO_ACKNOWLEDGE -> FailureReason.UNABLE_TO_ACKNOWLEDGE
                    ErrorCode2.USER_NOT_SIGNED_IN -> FailureReason.USER_NOT_SIGNED_IN
                    ErrorCode2.UNKNOWN -> FailureReason.UNKNOWN
                }
            )
        }
        else -> null
    }

    fun isTrialActive(
        trialDays: Int,
        subscriptionPurchasedTimestamp: Long
    ): Boolean {
        // Uses the device's default calendar and time zone. DAY_OF_MONTH rolls over month and year
        // ends, and a negative trialDays moves the end date back.
        val calendar = Calendar.getInstance()
        calendar.time = Date(subscriptionPurchasedTimestamp)
        calendar.add(Calendar.DAY_OF_MONTH, trialDays)
        val futureDate = calendar.time
        // The end moment itself still counts as active. Example: a purchase at noon on 30 January
        // with trialDays 3 stays active until noon on 2 February, checked against
        // System.currentTimeMillis.
        return futureDate.time >= System.currentTimeMillis()

    }

}
