package adinit

import ad.AdNetwork
import ads.fullscreen.BaseAdManager
import adstate.AdapterStatus
import adstate.AdapterStatusEvent
import app.mediation.InitStatus
import app.mediation.MediationInitializationInfo
import app.ui.shared.SharedFlows
import initializer.AdInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import logging.AppLogger
import app.share.ui.CoroutineScopes
/**
 * Initialization manager for multiple ad networks
 */
class AdNetworkInitializer(
    private val unFilteredAdAdapters: Map<AdNetwork, BaseAdManager>,
    val appLogger: AppLogger
) : AdInitializer {
    val scope = CoroutineScopes.a(Dispatchers.IO + d00.CoroutineFactories.e())

    /**
     * Starts as NONE and only changes when InitStatusLambda emits a result.
     */
    val statusState = d00.CoroutineFactories.d(
        MediationInitializationInfo(
            status = InitStatus.NONE,
            description = "object initialization",
            reInitialization = true
        )
    )

    /**
     * Copy of all the adapters, unfiltered.
     */
    val adAdapters = LinkedHashMap<AdNetwork, BaseAdManager>().apply {
        // Entries are copied into a new LinkedHashMap, so later changes to the passed map don't
        // reach adAdapters, and insertion order is kept.
        putAll(unFilteredAdAdapters)
    }

    val requestChannel = SharedFlows.y(0, 1, BufferOverflow.DROP_OLDEST, 1)
    val resultChannel = SharedFlows.y(0, 1, BufferOverflow.DROP_OLDEST, 1)

    /** The adapters by network, as AdManager reaches them. */
    val adapters: Map<AdNetwork, BaseAdManager> get() = adAdapters

    /** Interstitial requests that no adapter could take: one undelivered error, the newest wins. */
    val interstitialErrors get() = requestChannel

    /** Rewarded requests that no adapter could take, as [interstitialErrors]. */
    val rewardedErrors get() = resultChannel

    /** The ad networks' adapters that the app starts; the app drops the ones no ad source uses. */
    val providers: MutableMap<AdNetwork, BaseAdManager> get() = adAdapters

    /**
     * One adapter reported its start status: a failure or a wait is passed on as it is; success is
     * reported once every adapter has started.
     */
    fun onStatusChanged(event: AdapterStatusEvent) {
        statusState.value = when (event.status) {
            AdapterStatus.SUCCESS ->
                if (adAdapters.values.all { it.adapterStatus == AdapterStatus.SUCCESS }) {
                    MediationInitializationInfo(InitStatus.SUCCESS, "All networks Initialized", false)
                } else {
                    return
                }
            AdapterStatus.WAITING -> MediationInitializationInfo(InitStatus.WAITING, event.description, event.reInitialization)
            AdapterStatus.FAILED -> MediationInitializationInfo(InitStatus.FAILED, event.description, event.reInitialization)
            AdapterStatus.NONE -> return
        }
    }
}
