/*
 * Packs several parameterless actions into one function object whose integer kind picks the body.
 * Kind 4 pushes a loaded ad configuration into the ad manager and maps the network result to a
 * screen state. Kind 5 navigates back or finishes an activity. Other kinds pass second to first
 * when flag is set. The first and second slots are untyped and cast per kind, so pairing a kind
 * with the wrong values throws ClassCastException on invoke.
 */
package app.compose.lambda

import ad.AdInfo
import android.app.Activity
import navigation.ScreenNavigator
import ad.AdLimitation
import ad.AdNetwork
import ad.AdType
import ad.AdUnit
import limitation.AdLimitationCheckerImpl as AdLimitController
import welvevan.AdManager
import adinit.AdNetworkInitializer
import belnoza.Configurations
import belnoza.DataResource
import adlog.AdLogLambdas
import app.analytics.FirebaseEventLogger
import app.consent.ConsentSuccess
import app.consent.Idle
import app.settings.ModuleScopedExperiment
import banner.BannerAdConfig
import banner.BannerStyle
import com.zalrozo.migration.model.DataContent
import dashboard.DashboardFlowProvider
import fullscreen.FullscreenAdConfig
import mediation.MediationAdType
import mediation.MediationNetwork
import mediation.MediationTrigger
import result.FailedResult
import result.HttpErrorResult
import result.NetworkResult
import result.ValueResult
import shared.SharedStatics

/**
 * Several no-argument lambdas merged into one class; [kind] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
) : () -> Any? {

    /**
     * Fixes kind 4. provider supplies the ad manager, experiment store and event logger, and flag
     * ends up inside ConsentSuccess.
     */
    constructor(provider: DashboardFlowProvider, flag: Boolean, result: NetworkResult) : this(4, provider, flag, result)

    /**
     * The two public four-argument constructors differ only in where flag sits and forward kind as
     * given, so an unlisted kind falls to the else branches.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) : this(kind, first, flag, second)

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(kind, first, flag, second)

    override fun invoke(): Any? = when (kind) {
        4 -> buildDashboardFlow(first as DashboardFlowProvider, second as NetworkResult)
        else -> {
            invokeAction()
            Unit
        }
    }

    /**
     * Called directly, invokeAction treats every kind except 5 as the callback case, and nothing
     * runs there when flag is false.
     */
    fun invokeAction() {
        when (kind) {
            // With flag true it pops the navigator and ignores second; with flag false it finishes
            // the Activity in second and ignores first.
            5 -> if (flag) (first as ScreenNavigator).navigateBack() else (second as Activity).finish()
            // Kinds 0, 1, 2 and 3 (library lambdas that nothing in the app builds) are kept
            // out in ActionLambdaPending.kt.
            else -> if (flag) (first as (DataContent) -> Unit)(second as DataContent)
        }
    }

    /** Applies the loaded ad configuration and maps the network result to the screen state. */
    private fun buildDashboardFlow(provider: DashboardFlowProvider, result: NetworkResult): DataResource<*> =
        when (result) {
            is ValueResult<*> -> {
                // Unchecked cast, so a ValueResult holding anything but Configurations throws
                // here.
                val configurations = result.value as Configurations
                // Re-keys each module through toAdModule and converts every mediation ad to an
                // AdInfo. The when blocks have no else, so a new mediation constant needs a branch
                // here before this compiles.
                val mapped = configurations.mediation.adsByModule.entries.associate { (key, moduleAds) ->
                    SharedStatics.toAdModule(key) to moduleAds.map { ad ->
                        val adNetwork = when (ad.adNetwork) {
                            MediationNetwork.ADMOB -> AdNetwork.ADMOB
                            MediationNetwork.FACEBOOK -> AdNetwork.FACEBOOK
                            MediationNetwork.TAPPX -> AdNetwork.TAPPX
                            MediationNetwork.MAX -> AdNetwork.MAX
                            MediationNetwork.APPODEAL -> AdNetwork.APPODEAL
                        }
                        val unit = when (ad.unit) {
                            MediationTrigger.TIME -> AdUnit.TIME
                            MediationTrigger.ACTION -> AdUnit.CLICK
                        }
                        val adType = when (ad.adType) {
                            MediationAdType.BANNER -> AdType.BANNER
                            MediationAdType.STATIC_INTERSTITIAL -> AdType.INTERSTITIAL
                            MediationAdType.REWARDED -> AdType.REWARDED
                        }
                        AdInfo(ad.key, adNetwork, ad.threshold, unit, adType, SharedStatics.toAdModule(ad.adModule))
                    }
                }
                val adLimitations = configurations.adLimitations
                val (ads, limitation, experiments) = Triple(
                    mapped,
                    AdLimitation(adLimitations.action, adLimitations.cacheAd, adLimitations.adBlockTime),
                    configurations.experiments,
                )
                val experimentStore = provider.experiments
                // map is used only for its side effect. Each listed module's entry is replaced
                // whole, and unlisted modules keep their old values. When several keys match no
                // experiment, mapKeys keeps only the last under null.
                experiments.map { (module, values) ->
                    // Keys without a matching experiment are stored under null.
                    experimentStore.experimentsByModule[module] = values.mapKeys { (key, _) ->
                        ModuleScopedExperiment.entries.firstOrNull { experiment -> experiment.key == key }
                    }
                }
                // LinkedHashMap keeps the logged parameters in the order of ads. Each value joins
                // that module's ad labels with the default ", " separator, so two ads give
                // "label1, label2".
                val adConfiguration = LinkedHashMap<String, String>()
                for ((module, moduleAds) in ads) {
                    adConfiguration[module.name] =
                        moduleAds.joinToString(transform = AdLogLambdas.AD_LABEL as (AdInfo) -> CharSequence)
                }
                provider.eventLogger.logEvent("ad_configuration", adConfiguration)
                val adManager = provider.adRepository as AdManager
                val loadedAds = adManager.configurationsByModule
                // putAll replaces the list for every module in this configuration and leaves other
                // modules untouched. Banners get SIMPLE style, while interstitial and rewarded ads
                // share FullscreenAdConfig carrying their type and unit.
                loadedAds.putAll(ads.mapValues { (_, moduleAds) ->
                    moduleAds.map { ad ->
                        when (ad.adType) {
                            AdType.BANNER -> BannerAdConfig(ad.threshold, BannerStyle.SIMPLE, ad.key, ad.adNetwork, null)
                            AdType.INTERSTITIAL, AdType.REWARDED ->
                                FullscreenAdConfig(ad.key, ad.adNetwork, ad.adType, ad.unit, ad.threshold)
                        }
                    }
                })
                (adManager.adLimitationChecker as AdLimitController).setLimitation(limitation)
                val adNetworks = ads.values.flatten().map { ad -> ad.adNetwork }
                // Only adapters whose network appears somewhere in this configuration count, and
                // the adapter map's own order picks the first. With no match, consent is not
                // required.
                val adInitializer = adManager.networkRegistry as AdNetworkInitializer
                // Consent is required when the first configured network's adapter asks for privacy options.
                val isConsentRequired = adInitializer.adAdapters
                    .filterKeys { network -> network in adNetworks }
                    .values.firstOrNull()?.isPrivacyOptionsRequired() ?: false
                DataResource(ConsentSuccess(isConsentRequired, flag))
            }
            is HttpErrorResult -> DataResource(Idle.instance)
            is FailedResult -> DataResource(null, error = true)
            else -> DataResource(null, loading = true)
        }
}
