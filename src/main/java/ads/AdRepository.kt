package ads

import ad.AdModule
import ad.AdType
import adstate.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The ads view models ask about and count: interstitial events and readiness per module. */
interface AdRepository {
    /** Each interstitial ad event, paired with the module it was shown for. */
    fun getInterstitialEvents(): Flow<Pair<Any, AdModule>>

    /** Counts one more action towards the next interstitial of [adModule]. */
    fun countInterstitialEvent(adModule: AdModule)

    /** Whether an ad of [adType] is loaded and may be shown for [adModule]. */
    fun isAdReady(adModule: AdModule, adType: AdType): Boolean

    /** Starts loading the ads the first screens show. */
    fun preloadAds()

    /** Each banner load error (e.g. consent not collected yet), as it happens. */
    val bannerErrors: Flow<Any>

    /**
     * The interstitial events as ad states: the states the ad networks report (loading, loaded,
     * displayed, closed) as such, a click as no state, and each load or show error as
     * [LoadState.FAILED].
     */
    fun interstitialStates(): Flow<LoadState> =
        getInterstitialEvents().mapNotNull { (event, _) -> loadStateOf(event) }
}

/**
 * A network's event as a state: a load under way or done, the ad displayed or closed; a failed
 * load or show, or a request refused, is FAILED; a click is no state.
 */
fun loadStateOf(event: Any): LoadState? = when (event) {
    is LoadState -> event
    AdLoadStatus.LOADING -> LoadState.LOADING
    AdLoadStatus.LOADED -> LoadState.LOADED
    StrategyHolder.fifth -> LoadState.DISPLAYED
    StrategyHolder.second -> LoadState.CLOSED
    StrategyHolder.first -> null
    else -> LoadState.FAILED
}
