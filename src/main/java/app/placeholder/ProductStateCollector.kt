/*
 * Consumes purchase results from a flow and turns them into view-model state, events and stored
 * purchase data. emit forwards each value to handleState, which ignores Idle. Failures produce an
 * event and an error state. Dismissals and subscriptions get a cached product taken from the
 * current purchase or from stored preferences. The mapped state is pushed to the view model, an
 * analytics event is logged when it is Active, and purchaseEvent becomes SILENCE unless the state
 * is NotSubscribed. Several mutable view-model fields are read and written, so each result's
 * handling depends on what earlier results left there.
 */
package app.placeholder

import app.action.CancelAction
import app.action.DismissAction
import app.action.ContentColorLocal as Idle
import app.action.ObjectAction
import app.action.PurchaseResult
import app.action.RetryAction
import app.action.Subscribed
import app.action.SubscriptionFailed
import app.action.ErrorCode2
import app.subscription.model.Dismissed as NotSubscribed
import storage.JsonPreferences
import billing.storage.StorageSubscriptionManager
import com.zalrozo.beam.subscription.ui.model.SubscriptionCacheProduct
import screens.ScreenComposables
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

class ProductStateCollector(
    private val viewModel: SubscriptionProductViewModel,
) : FlowCollector<PurchaseResult> {
    override suspend fun emit(value: PurchaseResult) {
        handleState(value)
    }

    suspend fun handleState(result: PurchaseResult) {
        // Idle carries nothing to act on, so no state or event changes.
        if (result == Idle) {
            return
        }

        if (result is SubscriptionFailed) {
            // Only a not-signed-in failure replaces purchaseEvent; any other failure resends the
            // current event unchanged.
            val event = if (result.subscriptionFailedReason == ErrorCode2.USER_NOT_SIGNED_IN) {
                PurchaseEvent.USER_NOT_SIGNED_IN
            } else {
                viewModel.purchaseEvent
            }

            viewModel.purchaseEvent = event
            viewModel.eventChannel.send(event)

            val state = viewModel.purchaseStateMapper.toPurchaseState(result, null)
            SubscriptionProductViewModel.setError(viewModel, state)
        } else {
            // Results other than a failure, a dismissal or a subscription are dropped here.
            if (result !is DismissAction && result !is Subscribed) {
                return
            }

            val src = viewModel.purchaseEvent
            // SILENCE is set after each handled state other than NotSubscribed, so a dismissal
            // arriving after that changes nothing.
            if (src == PurchaseEvent.SILENCE && result is DismissAction) {
                return
            }

            var before: SubscriptionCacheProduct? = null
            val prefs = viewModel.storage as JsonPreferences
            if (src == PurchaseEvent.PURCHASE) {
                // A PURCHASE event requires the UI state to be SubscriptionViewState with a
                // product selected; otherwise the cast or the !! throws.
                val selectedProduct = (viewModel.uiState.value as SubscriptionViewState).selectedSubscriptionProduct!!
                if (result is Subscribed) {
                    // Only the first entry of subscriptionInfo is used.
                    val info = result.subscriptionInfo.first()
                    val replaceExisting = viewModel.replaceExisting
                    before = viewModel.cacheMapper.toCacheProduct(info, replaceExisting, selectedProduct)
                    val subscriptionManager = viewModel.purchasedStorage as StorageSubscriptionManager
                    subscriptionManager.renewSubscription()

                    // replaceExisting is the same flag that selects the trial event names below;
                    // here it stores an expiry three days after the purchase time.
                    if (viewModel.replaceExisting) {
                        val purchaseTime = info.purchaseTime
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = purchaseTime
                        // Adding days rolls over months, so 30 January becomes 2 February.
                        calendar.add(Calendar.DAY_OF_MONTH, 3)
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH).coerceAtMost(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                        val expiryTime = calendar.timeInMillis
                        val preferences = subscriptionManager.storage as JsonPreferences
                        // Saved in the subscription manager's own storage under
                        // sub_trial_expiry_date_key, not in prefs.
                        preferences.save(expiryTime, "sub_trial_expiry_date_key")
                    }

                    // Cached under PURCHASE_PRODUCT so that later results without a PURCHASE event
                    // can load it.
                    before?.let { prefs.save(it, "PURCHASE_PRODUCT") }
                }
            } else {
                // Without a PURCHASE event, the product saved by an earlier purchase is loaded
                // instead.
                before = prefs.load(
                    SubscriptionCacheProduct::class.java,
                    "PURCHASE_PRODUCT"
                )
                // When nothing is cached but a subscription is reported, the product is rebuilt
                // from the view model's product list and cached.
                if (before == null && result is Subscribed) {
                    val info = result.subscriptionInfo.first()
                    val products = viewModel.products
                    if (products.isNotEmpty()) {
                        // Requires a product whose id equals info.id; first throws
                        // NoSuchElementException otherwise.
                        val matchingProduct = products.first { it.id == info.id }
                        // Passes false where the purchase path passes replaceExisting.
                        before = viewModel.cacheMapper.toCacheProduct(info, false, matchingProduct)
                        before?.let { prefs.save(it, "PURCHASE_PRODUCT") }
                        val subscriptionManager = viewModel.purchasedStorage as StorageSubscriptionManager
                        val preferences1 = subscriptionManager.storage as JsonPreferences
                        // -1 is the default when sub_purchased_storage_key is absent, so
                        // renewSubscription runs only if nothing was stored yet.
                        val purchasedStorage = preferences1.loadOrDefault(-1L, Long::class.java, "sub_purchased_storage_key") as Number
                        if (purchasedStorage.toLong() == -1L) {
                            subscriptionManager.renewSubscription()
                        }
                    }
                }
            }

            // before is still null for a dismissal under PURCHASE, or when nothing was cached and
            // no product was rebuilt.
            val purchaseState = viewModel.purchaseStateMapper.toPurchaseState(result, before)
            SubscriptionProductViewModel.setError(viewModel, purchaseState)
            if (purchaseState is app.subscription.model.Active) {
                // Combines the plan (weekly for ObjectAction, monthly for RetryAction, annual
                // otherwise) with restored for RESTORE, else trial started when replaceExisting,
                // else started. For example, a monthly restore logs monthly_subscription_restored.
                // purchaseEvent is read before the reset below.
                val eventName = when (purchaseState.subscription.type) {
                    is ObjectAction -> {
                        when (viewModel.purchaseEvent) {
                            PurchaseEvent.RESTORE -> "weekly_subscription_restored"
                            else -> if (viewModel.replaceExisting) {
                                "weekly_trial_subscription_started"
                            } else {
                                "weekly_subscription_started"
                            }
                        }
                    }

                    is RetryAction -> {
                        if (viewModel.purchaseEvent == PurchaseEvent.RESTORE) {
                            "monthly_subscription_restored"
                        } else {
                            if (viewModel.replaceExisting) {
                                "monthly_trial_subscription_started"
                            } else
                                "monthly_subscription_started"
                        }
                    }

                    else -> {
                        if (viewModel.purchaseEvent == PurchaseEvent.RESTORE) {
                            "annual_subscription_restored"
                        } else
                            if (viewModel.replaceExisting) {
                                "annual_trial_subscription_started"
                            } else
                                "annual_subscription_started"
                    }
                }

                ScreenComposables.trackEvent(
                    logger = viewModel.eventLogger,
                    name = eventName
                )
            }

            // A NotSubscribed state leaves purchaseEvent unchanged, so the next result is still
            // handled under the same event.
            if (purchaseState != NotSubscribed) {
                viewModel.purchaseEvent = PurchaseEvent.SILENCE
            }
        }
    }
}
