/*
 * Builds the view state for the active subscription screen and exposes it read-only as a
 * StateFlow. The state starts with loading set. A coroutine then fetches the active subscription
 * and stores its mapped form, while the feature list and remaining storage are filled
 * synchronously and a screen-view event is logged. As a lifecycle observer, it recomputes
 * remaining storage on each resume of whatever lifecycle it is attached to.
 */
package com.zalrozo.beam.subscription.ui.screen.active

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.MultiTypeWrapper
import app.datetime.ByteSizeFormatter
import formatting.ScreenComposables
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.EventLogger
import app.billing.mapping.SubscriptionStateMapper
import app.feature.OptionalModuleUtils
import billing.storage.StorageSubscriptionManager
import billing.PurchaseLauncher
import belnoza.DataResource
import app.types.PreferenceStore
import app.provider.ActiveSubscriptionViewState
import app.provider.StringResourceProvider
import time.DateTimeProvider

@HiltViewModel
class ActiveSubscriptionViewModel @Inject constructor(
    private val subscriptionRepository: PurchaseLauncher,
    private val subscriptionMapper: SubscriptionStateMapper,
    private val storage: PreferenceStore,
    val eventLogger: EventLogger,
    private val featureItemsProvider: MultiTypeWrapper,
    val purchasedStorage: StorageSubscriptionManager,
    private val bytesFormatter: ByteSizeFormatter,
    val dateTimeProvider: DateTimeProvider,
    private val navigator: OptionalModuleUtils,
    private val subscriptionDialogProvider: StringResourceProvider,
) : ViewModel(), DefaultLifecycleObserver {

    val liveEvent = MutableLiveData<String>()

    /**
     * The state starts as loading so the fragment keeps its progress dialog until the subscription
     * result replaces subscriptionInfo.
     */
    private val uiState = MutableStateFlow(
        ActiveSubscriptionViewState(
            subscriptionInfo = DataResource(loading = true),
            featuresList = emptyList(),
            totalPurchasedStorage = "",
            remainingStorage = ""
        )
    )

    fun getUiState(): StateFlow<ActiveSubscriptionViewState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val subscription = subscriptionRepository.getActiveSubscription()
            uiState.update {
                // The loading resource is replaced with one that holds the mapped subscription.
                it.copy(subscriptionInfo = DataResource(data = subscriptionMapper.map(subscription)))
            }
        }
        // The list is set synchronously in the constructor, so the fragment can read it from the
        // current value right away.
        uiState.update {
            it.copy(featuresList = featureItemsProvider.buildFeatureList())
        }
        refreshStorageUsage()
        eventLogger.logEvent("Subscription_Active_Screen_View")
    }

    private fun refreshStorageUsage() {
        // Remaining storage is read from the subscription manager and formatted through the byte
        // formatter; totalPurchasedStorage is left untouched.
        uiState.update {
            it.copy(
                remainingStorage = ScreenComposables.formatFileSize(bytesFormatter, purchasedStorage.getRemainingStorage())
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Storage is re-read on every resume, so the shown value is not stuck at the one computed
        // during construction.
        refreshStorageUsage()
    }
}
