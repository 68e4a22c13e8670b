/*
 * Applies values from two different flows to the owning AdManager. With kind 0, each consent
 * result becomes a ConsentStatus that is emitted into the owner's consentStatusFlow. With any
 * other kind, each purchase result is checked, and only a Subscribed result changes state, by
 * storing its first subscription entry.
 */
package welvevan

import adconsent.ConsentStatus
import ads.consent2.ConsentCollected
import ads.consent2.ConsentError
import ads.consent2.ConsentNotCollected
import ads.consent2.ConsentResult
import kotlinx.coroutines.flow.FlowCollector

// kind 0 maps consent results to a status, any other kind handles purchase results
class ConsentStatusCollector(
    private val owner: AdManager,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ConsentResult
                val status = when (result) {
                    is ConsentCollected -> ConsentStatus.COLLECTED
                    is ConsentNotCollected -> ConsentStatus.NOT_COLLECTED
                    is ConsentError -> ConsentStatus.NOT_COLLECTED
                }
                owner.consentStatusFlow.emit(status)
            }
            else -> {
                val purchaseResult = value as app.action.PurchaseResult
                when {
                    // Pending, dismissed and failed purchases leave the owner's stored
                    // subscription as it was.
                    purchaseResult is billing.PurchasePending || purchaseResult is app.action.DismissAction -> { }
                    purchaseResult is app.action.SubscriptionFailed -> { }
                    purchaseResult is app.action.Subscribed -> {
                        // An empty subscription list keeps the previous subscription rather than
                        // clearing it.
                        if (purchaseResult.subscriptionInfo.isNotEmpty()) {
                            owner.subscription = purchaseResult.subscriptionInfo.first()
                        }
                    }
                }
            }
        }
    }
}
