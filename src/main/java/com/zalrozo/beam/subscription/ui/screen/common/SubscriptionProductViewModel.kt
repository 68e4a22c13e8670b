package com.zalrozo.beam.subscription.ui.screen.common

import analytics.AnalyticsLogger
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
import model.SubscriptionError
import app.subscription.model.SubscriptionListItem
import app.placeholder.ProductsCollector
import app.placeholder.PurchaseEvent
import app.placeholder.PurchaseEventLambda
import app.placeholder.PurchaseRequestLambda
import app.placeholder.SubscriptionStateCollector
import app.placeholder.SubscriptionViewState
import app.types.PreferenceStore
import billing.storage.StorageSubscriptionManager
import belnoza.DataResource
import tracking.ScreenComposables

/**
 * Subclasses supply transformProducts; state and product collection start in init.
 */
abstract class SubscriptionProductViewModel(
    private val subscriptionRepository: PurchaseLauncher,
    private val subscriptionProductMapper: SubscriptionProductsMapper,
    private val subscriptionCacheMapper: SubscriptionCacheProductMapper,
    private val subscriptionMapper: SubscriptionStateMapper,
    private val storage: PreferenceStore,
    private val dispatcher: DispatcherProvider,
    private val eventLogger: AnalyticsLogger,
    private val purchasedStorage: StorageSubscriptionManager
) : ViewModel() {
    val products = mutableListOf<SubscriptionProduct>()
    private var replaceExisting = false

    /**
     * A rendezvous Channel exposed via receiveAsFlow: each event goes to one collector, and send
     * suspends until it is received.
     */
    private val purchaseAction = Channel<SubscriptionError?>()
    val purchaseEvents = purchaseAction.receiveAsFlow()

    /**
     * Remembers the last started action so setError can report which action failed; starts as
     * SILENCE.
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

    private val restoreChannel = Channel<Boolean>()
    val restoreEvents = restoreChannel.receiveAsFlow()

    init {
        viewModelScope.launch(block = SubscriptionStateCollector(this@SubscriptionProductViewModel))
        viewModelScope.launch(block = ProductsCollector(this@SubscriptionProductViewModel))
    }

    abstract fun transformProducts(products: List<SubscriptionProduct>): List<SubscriptionProduct>

    companion object {
        // Replaces the subscription state with the error and tags it with the pending action.
        fun setError(model: SubscriptionProductViewModel, error: SubscriptionError) {
            model.uiState.update {
                it.copy(
                    subscription = DataResource(data = error),
                    actionType = model.pendingAction
                )
            }
        }
    }

    /**
     * Selection is matched by id; a null selection marks no item as selected.
     */
    fun buildProductItems(selectedProduct: SubscriptionProduct?): ArrayList<SubscriptionListItem> =
        products.mapTo(ArrayList(products.size)) { product ->
            SubscriptionListItem(
                item = product,
                isSelected = product.id == selectedProduct?.id
            )
        }

    fun startPurchase(replaceExisting: Boolean) {
        // Does nothing until a plan is selected.
        val product = uiState.value.selectedSubscriptionProduct ?: return
        val eventSuffix = "_buy_clicked"
        val eventName = "${product.id}$eventSuffix"
        ScreenComposables.trackEvent(eventLogger, eventName)
        // Both are stored before the request launches, so state read during the purchase already
        // has them.
        this.replaceExisting = replaceExisting
        this.pendingAction = PurchaseEvent.PURCHASE
        viewModelScope.launch(block = PurchaseRequestLambda(this@SubscriptionProductViewModel, product, replaceExisting))
    }

    fun selectPlan(item: SubscriptionListItem) {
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
        // Unlike a purchase, restore runs on the injected coroutine dispatcher.
        pendingAction = PurchaseEvent.RESTORE
        viewModelScope.launch(dispatcher.coroutineDispatcher, block = PurchaseEventLambda(this))
    }
}
