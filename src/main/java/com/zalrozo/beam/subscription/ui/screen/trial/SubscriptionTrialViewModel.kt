/*
 * Supplies the trial screen with plan data. It forwards the repository, mappers, storage,
 * dispatcher, logger and purchase storage to SubscriptionProductViewModel and narrows the product
 * list to plans that have a trial. On creation it starts TrialContentLoader in viewModelScope,
 * which fills _trialState, and logs one screen-view event. The trial context provider is exposed
 * twice, as subscriptionTrialFlowListProvider and through contextHolder, and both return the same
 * object.
 */
package com.zalrozo.beam.subscription.ui.screen.trial

import billing.PurchaseLauncher
import com.zalrozo.beam.subscription.ui.screen.common.SubscriptionProductViewModel
import analytics.EventLogger
import dispatchers.DispatcherProvider
import androidx.lifecycle.viewModelScope
import app.consent.state.ViewUtilsBase
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import launcher.CoroutineLauncher
import app.billing.mapping.SubscriptionCacheProductMapper
import app.billing.mapping.SubscriptionProductsMapper
import app.billing.mapping.SubscriptionStateMapper
import app.billing.SubscriptionProduct
import billing.storage.StorageSubscriptionManager
import screens.ScreenComposables
import app.types.PreferenceStore
import app.context.ContextProvider
import trialflow.FlowListProvider
import app.restore.TrialContentLoader
import app.restore.TrialViewState

class SubscriptionTrialViewModel @Inject constructor(
    subscriptionRepository: PurchaseLauncher,
    val subscriptionProductFilter: ViewUtilsBase,
    subscriptionTrialFlowListProvider: ContextProvider,
    subscriptionProductMapper: SubscriptionProductsMapper,
    subscriptionCacheMapper: SubscriptionCacheProductMapper,
    subscriptionMapper: SubscriptionStateMapper,
    storage: PreferenceStore,
    dispatcher: DispatcherProvider,
    eventLogger: EventLogger,
    purchasedStorage: StorageSubscriptionManager,
) : SubscriptionProductViewModel(
    subscriptionRepository,
    subscriptionProductMapper,
    subscriptionCacheMapper,
    subscriptionMapper,
    storage,
    dispatcher,
    eventLogger,
    purchasedStorage
) {

    /**
     * The ContextProvider argument is stored as a FlowListProvider, which compiles only because
     * ContextProvider is that type.
     */
    val subscriptionTrialFlowListProvider: FlowListProvider = subscriptionTrialFlowListProvider

    /** The trial screen's texts come from this context. */
    val contextHolder: FlowListProvider get() = subscriptionTrialFlowListProvider

    /**
     * Declared before the init block, so the state flow exists by the time the loader starts
     * writing to it; collectors first see an empty list.
     */
    val _trialState = MutableStateFlow(TrialViewState(emptyList()))

    /** The trial's day cards, which TrialContentLoader fills. */
    val trialContent get() = _trialState

    init {
        // viewModelScope cancels the loader when the ViewModel is cleared; because the ViewModel
        // outlives configuration changes, the load and the screen-view event below run once per
        // ViewModel, not once per rotation.
        CoroutineLauncher.launch(
            viewModelScope,
            null, null,
            { TrialContentLoader(this@SubscriptionTrialViewModel).invoke(this) },
            3
        )
        ScreenComposables.trackEvent(eventLogger, "Subscription_Trial_Screen_View")
    }

    /**
     * An input with no trial plans yields an empty list.
     */
    override fun transformProducts(list: List<SubscriptionProduct>): List<SubscriptionProduct> {
        // Keeps only the products whose trialPeriod is set.
        return list.filter { it.trialPlan != null }
    }

}
