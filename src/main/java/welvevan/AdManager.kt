/*
 * Decides whether banner, interstitial and rewarded ads may be shown for each app module, loads
 * and shows full-screen ads through the network adapters of the registry, and reports their
 * results. Configurations arrive from the analytics repository in the init block and are kept in
 * configurationsByModule; each lookup falls back to the DEFAULT module when a module has no
 * matching entry. Availability combines the subscription, the purchase limit, the limitation
 * checker's count and interval, and a per-module impression record (a click count or a last-reset
 * time) compared with the configuration's threshold. Showing an ad resets that record and counting
 * attempts raises it. Network events merged with local error flows carry each result back to
 * callers, paired with a module.
 */
package welvevan

import ad.AdModule
import app.compose.AdType
import ad.AdUnit
import adapter.AdNetworkAdapter
import adinit.AdInitializer
import adnetwork.AdNetworkManager
import analytics.AnalyticsRepository
import android.app.Activity
import app.ads.AdConfigurationMapper
import app.ads.banner.BannerConfiguration
import app.analytics.CrashReporter
import app.consent.state.ViewUtilsBase
import app.events.ClickEvent
import app.events.ImpressionRecord
import app.events.TimeImpression
import billing.PurchaseLauncher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.EventLogger
import config.AdConfiguration
import config.ConfigurationError
import config.ConfigurationNotFoundError
import format.AdFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import limitation.AdLimitationChecker
import limitation.AdLimitationCheckerImpl
import limitation.CacheWrapper
import listener.AdEventListener
import listener.AdRequestListener
import listener.FullScreenAdRequest
import networkerror.FullScreenAdError
import networkerror.RewardedAdError
import repository.AdRepository
import request.DataDetails
import app.action.SubscriptionInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One shared state serves all five implemented interfaces; isAdReady, isAdEnabled and shouldShow
 * all end in isAdAvailable, so changing that method changes every caller's answer.
 */
class AdManager(
    dispatcher: EventLogger,
    adManager: AdInitializer,
    private val adConfigurationMapper: AdConfigurationMapper,
    private val inAppPurchaseLimitationChecker: CacheWrapper,
    internal val adLimitationChecker: AdLimitationChecker,
    private val eventProvider: ViewUtilsBase,
    private val crashlyticsEventLogger: CrashReporter,
    internal val subscriptionRepository: PurchaseLauncher,
    private val eventRepository: AnalyticsRepository
) : AdRepository, ads.AdRepository, adrepository.AdRepository, AdRequestListener, AdEventListener {
    /**
     * Every use below casts this to AdNetworkManager, so the injected initializer must be one or
     * the cast throws ClassCastException.
     */
    val networkRegistry: AdInitializer = adManager

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails or suspends; a slow
     * collector sees only the newest error, and with no collector the error is lost.
     */
    private val interstitialErrors =
        MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val rewardedErrors =
        MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Uses the same buffering as the two full-screen error flows and is exposed through an
     * implemented interface.
     */
    override val bannerErrors =
        MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Non-null means the user is subscribed, which makes getAvailability answer false before any
     * other check; the collector in init keeps it current.
     */
    internal var subscription: SubscriptionInfo? = null
    /** The ad networks' consent, as their consent results report it; a new collector gets the latest. */
    val consentStatusFlow = MutableSharedFlow<adconsent.ConsentStatus>(replay = 1)

    /**
     * Each holds the activity, module and configuration of the latest full-screen load request;
     * once set, later requests keep the first activity and replace the rest.
     */
    private var pendingInterstitial: Triple<Activity, AdModule, AdConfiguration>? = null
    private var pendingRewarded: Triple<Activity, AdModule, AdConfiguration>? = null

    /**
     * Each value mixes BannerConfiguration and AdConfiguration entries, and lookups filter by
     * type. An empty map makes every ad unavailable.
     */
    internal val configurationsByModule: MutableMap<AdModule, List<Any>> = mutableMapOf()

    /** The configured ads of each module (banners and full-screen ads), by the network that serves each. */
    val adSources: Map<AdModule, List<adrepositoryimpl.AdSource>>
        get() = configurationsByModule.mapValues { (_, sources) ->
            sources.mapNotNull { source ->
                when (source) {
                    is BannerConfiguration -> adrepositoryimpl.AdSource { source.adNetwork }
                    is AdConfiguration -> adrepositoryimpl.AdSource { source.adNetwork }
                    else -> null
                }
            }
        }

    /** The registry that starts the ad networks (the home screen trims it to the networks in use). */
    val networkInitializer: AdInitializer get() = networkRegistry
    /**
     * Holds a TimeImpression (time of the last reset) or a ClickEvent (attempt count) per module
     * and ad type, keyed by the active module after fallback, so DEFAULT's record is shared by
     * every module that falls back to it.
     */
    private val impressionsByModule: MutableMap<AdModule, MutableMap<AdType, ImpressionRecord>> = mutableMapOf()

    /**
     * Set when a full-screen request passes its checks and cleared by any event on the matching
     * events flow.
     */
    private val interstitialRequested = AtomicBoolean(false)
    private val rewardedRequested = AtomicBoolean(false)
    /**
     * Tags every interstitial event; only buildAdUnitId writes it, so events carry the module of
     * the latest interstitial load request, DEFAULT before any.
     */
    private var lastInterstitialModule: AdModule = AdModule.DEFAULT

    init {
        // SupervisorJob keeps one failing collector from cancelling the others; the scope is a
        // local, so nothing in this class cancels these collectors.
        val coroutineScopeWithDispatcher = CoroutineScope(dispatcher.coroutineDispatcher + SupervisorJob())
        coroutineScopeWithDispatcher.launch {
            subscriptionRepository.subscription.collect { subscription = it }
        }
        // Every full-screen ad a network displays counts against the configuration's limits.
        (networkRegistry as AdNetworkManager).adapters.values.forEach { adapter ->
            coroutineScopeWithDispatcher.launch {
                // The adapters are read once here, so an adapter added to the registry later is
                // not watched.
                merge(adapter.adEvents(AdFormat.INTERSTITIAL), adapter.adEvents(AdFormat.REWARDED)).collect {
                    // Only events equal to StrategyHolder.fifth count, and the checker gets the
                    // wall-clock time of each.
                    if (it == ads.StrategyHolder.fifth) adLimitationChecker.onAdShown(System.currentTimeMillis())
                }
            }
        }
        coroutineScopeWithDispatcher.launch {
            // Replaces rather than merges: a module missing from the new configurations loses all
            // its entries, and impression records are left as they are.
            eventRepository.adConfigurations.collect { configurations ->
                configurationsByModule.clear()
                configurationsByModule.putAll(adConfigurationMapper.map(configurations))
            }
        }
    }

    /**
     * For full-screen types the module's impression value must reach the threshold. Example: CLICK
     * unit, threshold 3 and count 2 gives false, and a third attempt makes it true; TIME unit,
     * threshold 60000 and a reset 30 s ago gives 30000 < 60000, so false.
     */
    override fun isAdAvailable(adModule: AdModule, adType: AdType): Boolean {
        if (!isAdsEnabled()) return false

        return when (adType) {
            // Banners need only a banner configuration in the module or DEFAULT; no threshold or
            // impression check applies.
            AdType.BANNER -> findFirstAdapter(adModule) != null
            AdType.REWARDED, AdType.INTERSTITIAL -> {
                val activeModule = findActiveModule(adModule, adType)
                val configuration = findConfiguration(activeModule, adType) ?: return false
                getImpressionValue(activeModule, configuration.adUnit, adType) >= configuration.threshold
            }
        }
    }

    /**
     * Drops the reason and keeps only whether ads may show at all, with no module or threshold
     * check.
     */
    fun isAdsEnabled(): Boolean = getAvailability().first

    /**
     * Checks in order: subscription, then the purchase limit and loaded configurations, then the
     * checker's count and interval. Example: maxCount 5 with shownCount 5 blocks; intervalMillis
     * 30000 with the last show 10 s ago blocks since 10000 ≤ 30000; a negative lastShownTime skips
     * the interval check.
     */
    private fun getAvailability(): Pair<Boolean, ActionMarker> {
        if (subscription != null) {
            return false to ActionMarker.SUBSCRIBED_USER
        }
        if (!inAppPurchaseLimitationChecker.limitReached && configurationsByModule.isNotEmpty()) {
            // Assumes the injected checker is AdLimitationCheckerImpl; any other implementation
            // makes this cast throw.
            val checker = adLimitationChecker as AdLimitationCheckerImpl
            val limits = checker.limits
            // Null limits never reach the count, and their interval counts as 0, so the interval
            // check blocks only when no time has passed since the last show.
            val countLimitReached = limits != null && checker.shownCount >= limits.maxCount
            // Blocked while the show count is used up or the minimum interval since the last ad has not passed
            val blocked = countLimitReached ||
                (checker.lastShownTime >= 0L &&
                    System.currentTimeMillis() - checker.lastShownTime <= (checker.limits?.intervalMillis ?: 0L))
            if (blocked) {
                return false to ActionMarker.BLOCKED
            }
            return true to ActionMarker.AVAILABLE
        }
        // Reached when the purchase limit is hit or no configurations have loaded yet.
        return false to ActionMarker.NOT_AVAILABLE
    }

    /**
     * Repeats isAdAvailable's full-screen checks on an already resolved module and also reports
     * each refusal to crash reporting as a non-fatal exception.
     */
    private fun canShowAd(adModule: AdModule, configuration: AdConfiguration): Boolean {
        val (_, reason) = getAvailability()
        when (reason) {
            ActionMarker.AVAILABLE -> {
                val adType = configuration.adType
                val adUnit = configuration.adUnit
                val currentAdUnitThreshold = getImpressionValue(adModule, adUnit, adType)
                // The diagnostic log is built only when the threshold check fails; it lists every
                // record of the module.
                if (currentAdUnitThreshold < configuration.threshold) {
                    val adUnitMap = impressionsByModule[adModule] ?: emptyMap()
                    var mapDetails = ""
                    // Each entry adds text such as "INTERSTITIAL: Click: 2,"; a record of any
                    // other type adds only the type name.
                    adUnitMap.forEach { (key, value) ->
                        val details = when (value) {
                            is ClickEvent -> "Click: ${value.count}"
                            is TimeImpression -> "Time: ${value.timestamp}"
                            else -> ""
                        }
                        mapDetails += "${key.name}: $details,"
                    }

                    val crashLoggedLog =
                        "currentAdUnitThreshold: $currentAdUnitThreshold, " +
                            "configuration: ${configuration.threshold}: $adUnit map threshold details: $mapDetails"
                    FirebaseCrashlytics.getInstance().log(crashLoggedLog)
                    crashlyticsEventLogger.recordException(IllegalStateException("Ad not available because of threshold/count"))
                }
                // Rechecks the same comparison, so diagnostics never change the result.
                return currentAdUnitThreshold >= configuration.threshold
            }
            ActionMarker.SUBSCRIBED_USER,
            ActionMarker.BLOCKED,
            ActionMarker.NOT_AVAILABLE -> {
                // Subscription, blocking and unavailability are all reported the same way, with
                // the marker's message in the exception text.
                crashlyticsEventLogger.recordException(
                    IllegalStateException("Can't show Ad because of ${reason.message}")
                )
                return false
            }
        }
    }

    /**
     * Preloads without any availability check (notifyAdRequested checks first); a network with no
     * adapter is skipped quietly, and banners load nothing here.
     */
    override fun loadAd(adModule: AdModule, adType: AdType) {
        val activeModule = findActiveModule(adModule, adType)
        val configuration = findConfiguration(activeModule, adType) ?: return
        when (adType) {
            AdType.REWARDED -> {
                val manager = networkRegistry as AdNetworkManager
                manager.adapters[configuration.adNetwork]?.loadAd(DataDetails.toAdRequest(configuration))
            }

            AdType.INTERSTITIAL -> {
                val manager = networkRegistry as AdNetworkManager
                manager.adapters[configuration.adNetwork]?.loadAd(DataDetails.toAdRequest(configuration))
            }

            AdType.BANNER -> {}
        }
    }

    /**
     * Besides building the id, this records the module for interstitial events, so calling it
     * changes how later interstitial events are tagged. Example: (CONTACTS, INTERSTITIAL) gives
     * "inst_cc_".
     */
    fun buildAdUnitId(adModule: AdModule, adType: AdType): String {
        if (adType == AdType.INTERSTITIAL) {
            lastInterstitialModule = adModule
        }

        val base = when (adType) {
            AdType.BANNER -> "banr"
            AdType.REWARDED -> "rew"
            AdType.INTERSTITIAL -> "inst"
        }
        return when (adModule) {
            AdModule.DEFAULT -> base.plus("_default_")
            AdModule.CLONE -> base.plus("_clone_")
            AdModule.SHARE -> base.plus("_share_")
            AdModule.BATTERY -> base.plus("_battery_")
            AdModule.STORAGE -> base.plus("_storage_")
            AdModule.CONTACTS -> base.plus("_cc_")
            AdModule.BOOKMARK -> base.plus("_bookmark_")
            AdModule.NETWORK -> base.plus("_network_")
        }
    }

    /**
     * Example: CLONE holding only a banner configuration resolves to DEFAULT for an interstitial.
     * DEFAULT is returned without checking that it has a matching configuration.
     */
    private fun findActiveModule(adModule: AdModule, adType: AdType): AdModule {
        val configurations =
            configurationsByModule[adModule]?.filterIsInstance<AdConfiguration>().orEmpty()
        return if (configurations.any { it.adType == adType }) adModule else AdModule.DEFAULT
    }

    /**
     * Returns the module's first banner configuration, else DEFAULT's first, else null.
     */
    fun findFirstAdapter(adModule: AdModule): BannerConfiguration? {
        val moduleConfigurations = configurationsByModule[adModule]?.filterIsInstance<BannerConfiguration>()
        if (!moduleConfigurations.isNullOrEmpty()) {
            return moduleConfigurations.first()
        }
        return configurationsByModule[AdModule.DEFAULT]?.filterIsInstance<BannerConfiguration>()?.firstOrNull()
    }

    /**
     * The first configuration of the type wins, so list order from the mapper decides between
     * duplicates.
     */
    private fun findConfiguration(adModule: AdModule, adType: AdType): AdConfiguration? {
        val moduleConfig =
            configurationsByModule[adModule]
                ?.filterIsInstance<AdConfiguration>()
                ?.firstOrNull { it.adType == adType }
        if (moduleConfig != null) return moduleConfig
        return configurationsByModule[AdModule.DEFAULT]
            ?.filterIsInstance<AdConfiguration>()
            ?.firstOrNull { it.adType == adType }
    }

    /**
     * A record of the wrong type counts as missing. With no TIME record, last is 0 and the value
     * is the current epoch millis, so any practical threshold passes; with no CLICK record the
     * value is 0.
     */
    private fun getImpressionValue(adModule: AdModule, unit: AdUnit, adType: AdType): Long {
        return when (unit) {
            AdUnit.TIME -> {
                val raw = impressionsByModule[adModule]?.get(adType)
                val time = raw as? TimeImpression
                val last = time?.timestamp ?: 0L
                System.currentTimeMillis() - last
            }
            AdUnit.CLICK -> {
                val raw = impressionsByModule[adModule]?.get(adType)
                (raw as? ClickEvent)?.count?.toLong() ?: 0L
            }
        }
    }

    /**
     * Checks run on the active module, but the ad id uses the requested one. Example: CLONE
     * falling back to DEFAULT uses DEFAULT's configuration with adEvent "inst_clone_". Refusals go
     * to this class's own error flows.
     */
    override fun loadFullScreenAd(activity: Activity, adModule: AdModule, fullScreenAdRequest: FullScreenAdRequest) {
        when (fullScreenAdRequest) {
            FullScreenAdRequest.INTERSTITIAL_AD -> {
                val adType = AdType.INTERSTITIAL
                val activeModule = findActiveModule(adModule, adType)
                val configuration = findConfiguration(activeModule, adType)
                if (configuration == null) {
                    interstitialErrors.tryEmit(ConfigurationError("Configuration not found"))
                    return
                }
                if (!canShowAd(activeModule, configuration)) {
                    interstitialErrors.tryEmit(ConfigurationError("ad prerequisite conditions not passed!"))
                    return
                }
                // Set only after both checks pass; the events flow clears it.
                interstitialRequested.set(true)
                loadInterstitial(
                    adModule,
                    activity,
                    configuration.copy(adEvent = buildAdUnitId(adModule, adType))
                )
            }

            // Same path as the interstitial branch, with rewarded errors and the rewarded flag.
            FullScreenAdRequest.REWARDED_AD -> {
                val adType = AdType.REWARDED
                val activeModule = findActiveModule(adModule, adType)
                val configuration = findConfiguration(activeModule, adType)
                if (configuration == null) {
                    rewardedErrors.tryEmit(ConfigurationError("Configuration not found"))
                    return
                }
                if (!canShowAd(activeModule, configuration)) {
                    rewardedErrors.tryEmit(ConfigurationError("ad prerequisite conditions not passed!"))
                    return
                }
                rewardedRequested.set(true)
                loadRewarded(
                    adModule,
                    activity,
                    configuration.copy(adEvent = buildAdUnitId(adModule, adType))
                )
            }
        }
    }

    /**
     * A missing adapter sends its error to the registry's interstitial flow, which
     * getInterstitialEvents merges, so the caller still sees it.
     */
    private fun loadInterstitial(adModule: AdModule, activity: Activity, configuration: AdConfiguration) {
        val current = pendingInterstitial
        // An already pending request keeps its activity
        pendingInterstitial = if (current != null) {
            Triple(current.first, adModule, configuration)
        } else {
            Triple(activity, adModule, configuration)
        }
        val manager = networkRegistry as AdNetworkManager
        val adapter = manager.adapters[configuration.adNetwork]
        if (adapter != null) {
            adapter.loadFullScreenAd(activity, DataDetails.toAdRequest(configuration))
        } else {
            manager.interstitialErrors.tryEmit(
                FullScreenAdError("network not ad for given configuration: $configuration")
            )
        }
    }

    /**
     * The module stored here is the one getRewardedEvents pairs with every rewarded event.
     */
    private fun loadRewarded(adModule: AdModule, activity: Activity, configuration: AdConfiguration) {
        val current = pendingRewarded
        // An already pending request keeps its activity
        pendingRewarded = if (current != null) {
            Triple(current.first, adModule, configuration)
        } else {
            Triple(activity, adModule, configuration)
        }
        val manager = networkRegistry as AdNetworkManager
        val adapter = manager.adapters[configuration.adNetwork]
        if (adapter != null) {
            adapter.loadFullScreenAd(activity, DataDetails.toAdRequest(configuration))
        } else {
            manager.rewardedErrors.tryEmit(
                RewardedAdError("network not ad for given configuration: $configuration")
            )
        }
    }

    /**
     * Builds a new flow on each call from every adapter's interstitial events, the registry's
     * interstitial errors and this class's own, with nulls dropped. The module is read when each
     * event arrives, not when its request was made.
     */
    override fun getInterstitialEvents(): Flow<Pair<Any, AdModule>> {
        val manager = networkRegistry as AdNetworkManager
        val networkEvents = manager.adapters.values
            .map<AdNetworkAdapter, Flow<Any?>> { it.adEvents(AdFormat.INTERSTITIAL) }
            .toMutableList()
        networkEvents.add(manager.interstitialErrors)
        val amalgamatedFlow = merge(
            interstitialErrors.asSharedFlow(),
            networkEvents.merge().filterNotNull()
        )
        return amalgamatedFlow
            .onEach { interstitialRequested.set(false) }
            .map { event -> event to lastInterstitialModule }
    }

    /**
     * Pairs events with the pending rewarded request's module, or DEFAULT when none has been made.
     */
    override fun getRewardedEvents(): Flow<Pair<Any, AdModule>> {
        val manager = networkRegistry as AdNetworkManager
        val networkEvents = manager.adapters.values
            .map<AdNetworkAdapter, Flow<Any?>> { it.adEvents(AdFormat.REWARDED) }
            .toMutableList()
        networkEvents.add(manager.rewardedErrors)
        val amalgamatedFlow = merge(
            rewardedErrors.asSharedFlow(),
            networkEvents.merge().filterNotNull()
        )
        return amalgamatedFlow
            .onEach { rewardedRequested.set(false) }
            .map { event -> event to (pendingRewarded?.second ?: AdModule.DEFAULT) }
    }

    /**
     * The interstitial ads' states, as the view models' [BaseAdViewModel] takes them: each event of
     * [getInterstitialEvents] that is a state, and a load or show failure as FAILED.
     */
    override fun adEvents(): Flow<adstate.LoadState> =
        getInterstitialEvents().mapNotNull { (event, _) -> ads.loadStateOf(event) }

    /** Whether an ad of [adType] may be shown for [adModule] now: the view models' name for [isAdAvailable]. */
    override fun isAdReady(adModule: AdModule, adType: AdType): Boolean = isAdAvailable(adModule, adType)

    /** Both interfaces give the same states: those of [getInterstitialEvents]. */
    override fun interstitialStates(): Flow<adstate.LoadState> = adEvents()

    /** The start preloads the default module's interstitial. */
    override fun preloadAds() = loadAd(AdModule.DEFAULT, AdType.INTERSTITIAL)

    /**
     * Another interface's name for isAdAvailable, with the same answer.
     */
    override fun isAdEnabled(adModule: AdModule, adType: AdType): Boolean = isAdAvailable(adModule, adType)

    /**
     * Another interface's name for countInterstitialEvent.
     */
    override fun registerInterstitialAttempt(adModule: AdModule) = countInterstitialEvent(adModule)

    /** A placement is the module of the same name. */
    private fun moduleOf(placement: ads.AdPlacement): AdModule = AdModule.valueOf(placement.name)

    /**
     * moduleOf uses Enum.valueOf, so a placement with no module of the same name throws
     * IllegalArgumentException here and in the two placement methods below.
     */
    override fun shouldShow(placement: ads.AdPlacement, adType: AdType): Boolean = isAdAvailable(moduleOf(placement), adType)

    /**
     * Preloads without any availability check.
     */
    override fun preload(placement: ads.AdPlacement) = loadAd(moduleOf(placement), AdType.INTERSTITIAL)

    /**
     * Leaving a module counts an interstitial attempt for it and, when its rule lets one show,
     * requests the next ad, which the module's next screen then shows.
     */
    override fun showLoadedAd(placement: ads.AdPlacement, adType: AdType) = notifyAdRequested(moduleOf(placement), adType)

    /**
     * Counting comes first, so the new attempt is included in the check. Example: threshold 3 and
     * count 2 becomes 3, the ad is available, and a load is requested.
     */
    override fun notifyAdRequested(adModule: AdModule, adType: AdType) {
        if (adType == AdType.INTERSTITIAL) countInterstitialEvent(adModule)
        if (isAdAvailable(adModule, adType)) loadAd(adModule, adType)
    }

    /** The rewarded ads' states, as [adEvents] gives the interstitials'. */
    fun rewardedAdEvents(): Flow<adstate.LoadState> =
        getRewardedEvents().mapNotNull { (event, _) -> ads.loadStateOf(event) }

    /**
     * Restarts the wait after a show: a TIME rule counts from now again and a CLICK rule starts
     * again from 0 attempts.
     */
    private fun resetImpression(adModule: AdModule, configuration: AdConfiguration) {
        val impressions = impressionsByModule[adModule]
        val record = when (configuration.adUnit) {
            AdUnit.TIME -> TimeImpression(System.currentTimeMillis())
            AdUnit.CLICK -> ClickEvent(0)
        }
        recordImpression(impressions, adModule, configuration.adType, record)
    }

    /**
     * A TIME record is left unchanged, since time rules ignore attempts. Without a record, the
     * first attempt starts a ClickEvent at 1, or a TimeImpression at now for a time rule. The
     * record is stored under the active module.
     */
    override fun countInterstitialEvent(adModule: AdModule) {
        val unit = findActiveModule(adModule, AdType.INTERSTITIAL)
        val raw = impressionsByModule[unit]?.get(AdType.INTERSTITIAL)
        val time = when (raw) {
            is TimeImpression -> return
            is ClickEvent -> ClickEvent(raw.count + 1)
            else -> {
                // Found again from the requested module, which gives the same result as the active
                // one because both fall back to DEFAULT.
                val configuration = findConfiguration(adModule, AdType.INTERSTITIAL) ?: return
                when (configuration.adUnit) {
                    AdUnit.TIME -> TimeImpression(System.currentTimeMillis())
                    AdUnit.CLICK -> ClickEvent(1)
                }
            }
        }
        recordImpression(impressionsByModule[unit], unit, AdType.INTERSTITIAL, time)
    }

    /**
     * Runs the same checks as loadFullScreenAd, but a missing configuration reports
     * ConfigurationNotFoundError instead of ConfigurationError, and no ad id is set on the
     * configuration.
     */
    override fun showFullScreenAd(activity: Activity, adModule: AdModule, fullScreenAdRequest: FullScreenAdRequest) {
        when (fullScreenAdRequest) {
            FullScreenAdRequest.INTERSTITIAL_AD -> {
                val adType = AdType.INTERSTITIAL
                val activeModule = findActiveModule(adModule, adType)
                val configuration = findConfiguration(activeModule, adType)
                if (configuration == null) {
                    interstitialErrors.tryEmit(ConfigurationNotFoundError("Configuration not found"))
                    return
                }
                if (!canShowAd(activeModule, configuration)) {
                    interstitialErrors.tryEmit(ConfigurationError("ad prerequisite conditions not passed!"))
                    return
                }
                interstitialRequested.set(true)
                resetImpression(activeModule, configuration)
                val manager = networkRegistry as AdNetworkManager
                val adapter = manager.adapters[configuration.adNetwork]
                if (adapter != null) {
                    adapter.showFullScreenAd(activity, DataDetails.toAdRequest(configuration))
                    return
                }
                // Reached only when the configuration names a network with no adapter; the error
                // reaches callers through getInterstitialEvents.
                manager.interstitialErrors.tryEmit(
                    FullScreenAdError("network not ad for given configuration: $configuration")
                )
            }

            FullScreenAdRequest.REWARDED_AD -> {
                val adType = AdType.REWARDED
                val activeModule = findActiveModule(adModule, adType)
                val configuration = findConfiguration(activeModule, adType)
                if (configuration == null) {
                    rewardedErrors.tryEmit(ConfigurationNotFoundError("Configuration not found"))
                    return
                }
                if (!canShowAd(activeModule, configuration)) {
                    rewardedErrors.tryEmit(ConfigurationError("ad prerequisite conditions not passed!"))
                    return
                }
                rewardedRequested.set(true)
                // Rewarded impressions reset before the show call, even when no adapter is found
                // below. Interstitial ones reset the same way before their show call.
                resetImpression(activeModule, configuration)
                val manager = networkRegistry as AdNetworkManager
                val adapter = manager.adapters[configuration.adNetwork]
                if (adapter != null) {
                    adapter.showFullScreenAd(activity, DataDetails.toAdRequest(configuration))
                    return
                }
                // The error reaches callers through getRewardedEvents.
                manager.rewardedErrors.tryEmit(
                    FullScreenAdError("network not ad for given configuration: $configuration")
                )
            }
        }
    }

    /**
     * Creates the module's map when none exists; otherwise the record replaces any earlier one for
     * the type in the map now stored for the module.
     */
    private fun recordImpression(
        impressions: MutableMap<AdType, ImpressionRecord>?,
        adModule: AdModule,
        adType: AdType,
        record: ImpressionRecord
    ) {
        if (impressions == null) {
            impressionsByModule[adModule] = mutableMapOf(adType to record)
        } else {
            impressionsByModule[adModule]?.put(adType, record)
        }
    }
}
