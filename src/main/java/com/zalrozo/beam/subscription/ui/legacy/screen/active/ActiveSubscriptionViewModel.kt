/*
 * Builds and keeps the active-subscription screen's state in one MutableStateFlow, taking data
 * from three sources: the repository's subscription flow mapped by the legacy mapper, the feature
 * items from the product filter, and the purchased byte count formatted as text. The init block
 * starts collecting the subscription flow in viewModelScope, so collection stops when the view
 * model is cleared. It then sets the plans and the cache size once and logs a screen-view event.
 * As a DefaultLifecycleObserver it formats the cache size again whenever onResume is called, but
 * only after it is added to a lifecycle as an observer.
 */
package com.zalrozo.beam.subscription.ui.legacy.screen.active

import action.ActionQueue
import activesubscription.ActiveSubscriptionUiState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import dialog.DialogProvider
import events.EventDispatcher
import formatter.BytesFormatter
import formatting.formatBytes
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import module.ModuleInfo
import module.ModuleType
import navigation.LegacyNavigator
import productfilter.SubscriptionProductFilter
import productmapper.SubscriptionCacheMapper
import productmapper.SubscriptionProductMapper
import purchase.PurchasedStorage
import repository.SubscriptionRepository
import storage.KeyValueStorage
import subscriptionbase.BaseSubscriptionViewModel
import subscriptionmapper.SubscriptionMapperLegacy
import subscriptionui.logEvent

internal class ActiveSubscriptionViewModel(
    subscriptionRepository: SubscriptionRepository,
    private val subscriptionMapperLegacy: SubscriptionMapperLegacy,
    private val storage: KeyValueStorage,
    private val eventLogger: EventDispatcher,
    private val featureItemsProvider: SubscriptionProductFilter,
    private val purchasedStorage: PurchasedStorage,
    private val bytesFormatter: BytesFormatter,
    private val legacyNavigator: LegacyNavigator,
    private val subscriptionDialogProvider: DialogProvider,
    subscriptionCacheMapper: SubscriptionCacheMapper,
    subscriptionProductMapper: SubscriptionProductMapper,
    dispatcher: EventDispatcher
) : BaseSubscriptionViewModel(
    subscriptionRepository,
    subscriptionProductMapper,
    subscriptionCacheMapper,
    subscriptionMapperLegacy,
    storage,
    dispatcher,
    eventLogger,
    purchasedStorage,
), DefaultLifecycleObserver {

    val pendingAction = ActionQueue(0)
    /**
     * Screen state shown until init's updates land; the subscription field keeps this value until
     * the flow first emits.
     */
    val uiState = MutableStateFlow(
        ActiveSubscriptionUiState(ModuleInfo(null, 5), emptyList(), "", false, false, false)
    )

    init {
        val planKey = ModuleType.DEFAULT.key

        // Each emission goes through update, an atomic read-modify-write, so the cache-size update
        // on another call path cannot overwrite the new subscription.
        subscriptionRepository.subscriptionFlow()
            .onEach { subscription ->
                uiState.update {
                    it.copy(
                        subscription = subscriptionMapperLegacy.mapSubscription(subscription),
                    )
                }
            }
            .launchIn(viewModelScope)

        // The feature items are read once here and are not refreshed for the life of this view
        // model.
        uiState.update {
            it.copy(
                activePlans = featureItemsProvider.getFeatureItems(),
            )
        }

        updateCacheSize()

        eventLogger.logEvent("Subscription_Active_Screen_View")
    }

    /**
     * Returns the list unchanged, so this screen keeps every item the base class passes in.
     */
    override fun filter(list: List<Any?>): List<Any?> = list

    /**
     * Reads the purchased byte count and formats it on the calling thread, so init and onResume
     * both do this work synchronously.
     */
    fun updateCacheSize() {
        uiState.update {
            it.copy(
                cacheSize = bytesFormatter.formatBytes(purchasedStorage.getPurchasedBytes()),
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    /**
     * Formats the cache size again on every resume, so the screen shows any change to purchased
     * storage made while it was paused.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)

        updateCacheSize()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
