/*
 * Holds the subscription screen's state: one MutableStateFlow of view state, which starts with
 * both the subscription and the products loading, plus conflated and unbuffered channels that
 * carry one-off purchase and restore results to the screen. At construction it launches two
 * collectors in viewModelScope and hands each this instance, so the mapper, repository and storage
 * members exposed below are there for them. Selecting a plan, starting a purchase and restoring
 * each set pendingAction before their work is launched, so setError and later state updates carry
 * the action the results belong to. Subclasses decide through transformProducts how a product list
 * is reshaped.
 */
package com.zalrozo.beam.subscription.ui.screen.common

import analytics.EventLogger as AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseLauncher
import app.billing.SubscriptionProduct
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.billing.mapping.SubscriptionCacheProductMapper
import app.billing.mapping.SubscriptionProductsMapper
import app.billing.mapping.SubscriptionStateMapper
import app.subscription.model.SubscriptionState as SubscriptionError
import app.action.PurchasingProduct
import app.subscription.model.SubscriptionListItem
import app.placeholder.collectProducts
import app.placeholder.PurchaseEvent
import app.placeholder.PurchaseEventLambda
import app.placeholder.PurchaseRequestLambda
import app.placeholder.collectSubscriptionState
import app.placeholder.SubscriptionViewState
import app.types.PreferenceStore
import billing.storage.StorageSubscriptionManager
import belnoza.DataResource
import screens.ScreenComposables

abstract class SubscriptionProductViewModel(
    private val subscriptionRepository: PurchaseLauncher,
    internal val subscriptionProductMapper: SubscriptionProductsMapper,
    internal val subscriptionCacheMapper: SubscriptionCacheProductMapper,
    private val subscriptionMapper: SubscriptionStateMapper,
    val storage: PreferenceStore,
    private val dispatcher: DispatcherProvider,
    val eventLogger: AnalyticsLogger,
    val purchasedStorage: StorageSubscriptionManager
) : ViewModel() {
    /**
     * Shared, mutable product list that buildProductItems reads in order; it is changed in place
     * rather than replaced.
     */
    val products = mutableListOf<SubscriptionProduct>()
    /**
     * Set by startPurchase just before the purchase request is launched.
     */
    var replaceExisting = false

    /**
     * Unbuffered channel: a send suspends until the screen collects, and receiveAsFlow gives each
     * value to only one collector.
     */
    private val purchaseAction = Channel<SubscriptionError?>()
    val purchaseEvents = purchaseAction.receiveAsFlow()

    /**
     * Declared before uiState so that it already holds SILENCE when uiState's initializer reads
     * it; property initializers run top to bottom.
     */
    private var pendingAction = PurchaseEvent.SILENCE

    val uiState = MutableStateFlow(
        SubscriptionViewState(
            subscription = DataResource(loading = true),
            products = DataResource(loading = true),
            selectedSubscriptionProduct = null,
            actionType = pendingAction
        ),
    )

    /**
     * Also unbuffered, so a restore result waits here until a collector takes it.
     */
    private val restoreChannel = Channel<Boolean>()
    val restoreEvents = restoreChannel.receiveAsFlow()

    /** The billing side, under the name the collectors read it by. */
    val repository: PurchaseLauncher get() = subscriptionRepository
    val purchaseStateMapper: SubscriptionStateMapper get() = subscriptionMapper
    val cacheMapper: SubscriptionCacheProductMapper get() = subscriptionCacheMapper

    /** The action in progress (purchase, restore...), which the purchase results are reported for. */
    var purchaseEvent: PurchaseEvent
        get() = pendingAction
        set(value) { pendingAction = value }

    /** The purchase events of the results, kept (the last one) until the screen reads them. */
    val eventChannel = Channel<PurchaseEvent>(Channel.CONFLATED)

    /** The purchase the screen is to start in the billing flow (plan and offer), kept until it reads it. */
    val purchaseChannel = Channel<PurchasingProduct>(Channel.CONFLATED)

    /**
     * Runs after every property initializer above, so uiState and the channels exist before the
     * collectors start; both are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { collectSubscriptionState(this@SubscriptionProductViewModel) }
        viewModelScope.launch { collectProducts(this@SubscriptionProductViewModel) }
    }

    abstract fun transformProducts(products: List<SubscriptionProduct>): List<SubscriptionProduct>

    companion object {
        // Replaces only the subscription part of the state with the given error and stamps the
        // current pendingAction, keeping the products and the selection as they are.
        fun setError(model: SubscriptionProductViewModel, error: SubscriptionError?) {
            model.uiState.update {
                it.copy(
                    subscription = DataResource(data = error),
                    actionType = model.pendingAction
                )
            }
        }
    }

    /**
     * Wraps each product in order and marks an item selected when its id equals the selected one.
     * For example, with products A, B, C and B selected, the result is A unselected, B selected, C
     * unselected; products with duplicate ids would all be marked.
     */
    fun buildProductItems(selectedProduct: SubscriptionProduct?): ArrayList<SubscriptionListItem> =
        products.mapTo(ArrayList(products.size)) { product ->
            SubscriptionListItem(
                item = product,
                selected = product.id == selectedProduct?.id
            )
        }

    /**
     * Does nothing, not even logging, when no plan is selected; otherwise it logs
     * "<id>_buy_clicked" and stores the flag and the PURCHASE action before the request starts.
     */
    fun startPurchase(replaceExisting: Boolean) {
        val product = uiState.value.selectedSubscriptionProduct ?: return
        val eventSuffix = "_buy_clicked"
        val eventName = "${product.id}$eventSuffix"
        ScreenComposables.trackEvent(eventLogger, eventName)
        this.replaceExisting = replaceExisting
        this.pendingAction = PurchaseEvent.PURCHASE
        viewModelScope.launch { PurchaseRequestLambda(this@SubscriptionProductViewModel, product, replaceExisting).invoke() }
    }

    fun selectPlan(item: SubscriptionListItem) {
        // The rebuilt list and the selection change in one update, so collectors never see them
        // disagree.
        uiState.update {
            it.copy(
                products = DataResource(data = buildProductItems(item.item)),
                selectedSubscriptionProduct = item.item
            )
        }
        val eventSuffix = "_plan_selected"
        ScreenComposables.trackEvent(eventLogger, "${item.item.id}$eventSuffix")
    }

    fun restorePurchases() {
        pendingAction = PurchaseEvent.RESTORE
        // Unlike startPurchase, this needs no selected plan and runs on the io dispatcher.
        viewModelScope.launch(dispatcher.io) { PurchaseEventLambda(this@SubscriptionProductViewModel).invoke() }
    }
}
