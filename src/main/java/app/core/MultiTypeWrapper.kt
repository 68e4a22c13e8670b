/*
 * Each instance takes one of several roles, chosen by an integer kind, and keeps the object it
 * works with untyped in target. With a string provider it builds the subscription feature list;
 * with a JSON mapper it parses text through an adapter; with an event logger it reports ad
 * lifecycle events. Every instance method casts target to the type it needs, so calling a method
 * on an instance of the wrong kind throws at that cast. Each ad report logs two events: the adKey
 * result with a suffix, and a fixed name from adEventName.
 */
package app.core

import adformats.AdFormat
import adtracking.AdEventType
import adunits.AdUnit
import adunits.FullScreenAdType
import android.os.Bundle
import androidx.collection.LongSparseArray
import banner.BannerAdUnit
import com.brabedor.datatransferapp.filesharing.R
import com.squareup.moshi.Types
import common.EventLogging
import config.ApplicationConfiguration
import eventlog.EventLogger
import features.FeatureGroup
import features.FeatureItem
import fullscreen.FullScreenAdUnit
import java.lang.reflect.Type
import java.util.ArrayList
import json.JsonConverter
import json.JsonMapper
import org.json.JSONObject
import resources.StringProvider
import time.TimeProvider
import typing.ListTypeRef
import typing.SingleTypeRef
import typing.TypeRef
import androidx.work.impl.WorkDatabase
import kotlin.NoWhenBranchMatchedException

/**
 * One class serving several unrelated roles; [kind] selects the role of an instance
 * and [target] holds the object it works with.
 */
class MultiTypeWrapper {
    constructor(workDatabase: WorkDatabase) {
        kind = 13
        target = workDatabase
    }
    constructor(moshi: JsonMapper) {
        kind = 19
        target = moshi
    }
    constructor(stringResource: StringProvider) {
        kind = 16
        target = stringResource
    }
    /**
     * Pairs any target with any kind, and nothing checks that they match, so the caller must pick
     * a kind whose methods expect this target's type.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
    constructor(timeProvider: TimeProvider) {
        kind = 17
        target = timeProvider
    }
    constructor(eventLogger: EventLogger) {
        kind = 14
        target = eventLogger
    }

    constructor(applicationConfiguration: ApplicationConfiguration) {
        kind = 18
        target = applicationConfiguration
    }
    /**
     * Kind 23 starts with no target. Every other kind gets an empty LongSparseArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> this.target = null
            else -> this.target = LongSparseArray<Any?>()
        }
    }


    /**
     * Selects the role this instance plays and so what [target] holds.
     */
    @JvmField
    val kind: Int
    /**
     * The object this instance works with.
     */
    @JvmField
    var target: Any? = null

    /** The JSON mapper that kind 19 holds. */
    val engine: Any? get() = target



    /**
     * Needs target to be a StringProvider, as set by the kind 16 constructor. It returns six
     * entries in insertion order: five single FeatureItem values and one FeatureGroup that bundles
     * three items.
     */
    fun buildFeatureList(): ArrayList<Any> {
        val list = arrayListOf<Any>()

        // Recasts target on each call, so a wrong target type fails on the first title lookup.
        fun stringRes(id: Int) =
            (target as StringProvider).getString(id)

        // Uses the format overload of getString, so "5GB" is substituted into the description's
        // format argument while the other descriptions are plain lookups.
        list.add(
            FeatureItem(
                iconId = R.drawable.ic_shareicon,
                featureTitle = stringRes(R.string.feature_remote_file_sharing),
                description = (target as StringProvider).getString(R.string.feature_remote_file_sharing_description, "5GB")
            )
        )
        list.add(
            FeatureItem(
                iconId = R.drawable.ic_shareicon,
                featureTitle = stringRes(R.string.feature_local_file_sharing),
                description = stringRes(R.string.feature_local_file_sharing_description)
            )
        )
        list.add(
            FeatureItem(
                iconId = R.drawable.ic_cloneicon,
                featureTitle = stringRes(R.string.feature_phone_clone_title),
                description = stringRes(R.string.subscription_card_description_phone_clone)
            )
        )
        // The group is a single list entry, so the returned list holds both FeatureItem and
        // FeatureGroup values and consumers must handle both types.
        list.add(
            FeatureGroup(
                FeatureItem(
                    iconId = R.drawable.ic_galleryicon,
                    featureTitle = stringRes(R.string.feature_storage_manager_title),
                    description = stringRes(R.string.subscription_card_description_storage_manager)
                ),
                FeatureItem(
                    iconId = R.drawable.ic_bookmarks,
                    featureTitle = stringRes(R.string.bookmark),
                    description = stringRes(R.string.bookmark_module_description)
                ),
                FeatureItem(
                    iconId = R.drawable.ic_contactcleanericon,
                    featureTitle = stringRes(R.string.feature_address_book_cleaner_title),
                    description = stringRes(R.string.subscription_card_description_storage_address_book)
                )
            )
        )

        list.add(
            FeatureItem(
                iconId = R.drawable.ic_network_information,
                featureTitle = stringRes(R.string.network_information),
                description = stringRes(R.string.network_information_description)
            )
        )
        list.add(
            FeatureItem(
                iconId = R.drawable.subscription_feature_no_ads,
                featureTitle = stringRes(R.string.no_ads),
                description = stringRes(R.string.no_ads_description)
            )
        )
        return list

    }

    /**
     * Needs target to be a JsonMapper, as set by the kind 19 constructor. It builds a new adapter
     * through createAdapter on every call, and the caller must cast the untyped result to the type
     * that typeToken describes.
     */
    fun fromJson(data: String, typeToken: TypeRef): Any? =
        createAdapter(
            target as JsonMapper,
            typeToken
        ).fromJson(data)

    /**
     * Logs the ad key with "click" appended, then the fixed name; for a banner with no key
     * override that is the banner format key plus "click", followed by "Banner_Clicked".
     */
    fun reportClick(ad: AdUnit) {
        val pattern: String = adKey(ad)
        EventLogging.logEvent(
            target as EventLogger,
            "${pattern}click"
        )
        EventLogging.logEvent(
            target as EventLogger,
            adEventName(ad, AdEventType.CLICKED)
        )
    }

    /**
     * Pairs the "fill" suffix with LOADED, so a rewarded ad logs its key plus "fill" and then
     * "Rewarded_Fill".
     */
    fun reportFill(ad: AdUnit) {
        val pattern: String = adKey(ad)
        EventLogging.logEvent(
            target as EventLogger,
            "${pattern}fill"
        )
        EventLogging.logEvent(
            target as EventLogger,
            adEventName(ad, AdEventType.LOADED)
        )
    }

    /**
     * Pairs the "fail" suffix with FAILED_TO_LOAD, giving for example "Interstitial_Fail" as the
     * second event.
     */
    fun reportFail(ad: AdUnit) {
        val pattern: String = adKey(ad)
        EventLogging.logEvent(
            target as EventLogger,
            "${pattern}fail"
        )
        EventLogging.logEvent(
            target as EventLogger,
            adEventName(ad, AdEventType.FAILED_TO_LOAD)
        )
    }

    /**
     * Pairs the "request" suffix with REQUEST, giving for example "Banner_Request" as the second
     * event.
     */
    fun reportRequest(ad: AdUnit) {
        val pattern: String = adKey(ad)
        EventLogging.logEvent(
            target as EventLogger,
            "${pattern}request"
        )
        EventLogging.logEvent(
            target as EventLogger,
            adEventName(ad, AdEventType.REQUEST)
        )
    }

    /**
     * Pairs the "show" suffix with SHOWN; unlike the other fixed names, the shown names end in
     * lowercase "show".
     */
    fun reportShow(ad: AdUnit) {
        val pattern: String = adKey(ad)
        EventLogging.logEvent(
            target as EventLogger,
            "${pattern}show"
        )
        EventLogging.logEvent(
            target as EventLogger,
            adEventName(ad, AdEventType.SHOWN)
        )
    }

    companion object {
        /**
         * A null ad, or any AdUnit that is neither a banner nor a full-screen unit, yields
         * "unknown_ad_event". The inner whens cover every enum constant with no else branch, so a
         * new AdEventType or FullScreenAdType constant needs a branch here before this compiles.
         */
        @JvmStatic
        fun adEventName(ad: AdUnit?, eventType: AdEventType): String = when (ad) {
            is BannerAdUnit -> when (eventType) {
                AdEventType.REQUEST -> "Banner_Request"
                AdEventType.LOADED -> "Banner_Fill"
                AdEventType.SHOWN -> "Banner_show"
                AdEventType.CLICKED -> "Banner_Clicked"
                AdEventType.FAILED_TO_LOAD -> "Banner_Fail"
            }

            is FullScreenAdUnit -> when (ad.type) {
                FullScreenAdType.INTERSTITIAL -> when (eventType) {
                    AdEventType.REQUEST -> "Interstitial_Request"
                    AdEventType.LOADED -> "Interstitial_Fill"
                    AdEventType.SHOWN -> "Interstitial_show"
                    AdEventType.CLICKED -> "Interstitial_Clicked"
                    AdEventType.FAILED_TO_LOAD -> "Interstitial_Fail"
                }

                FullScreenAdType.REWARDED -> when (eventType) {
                    AdEventType.REQUEST -> "Rewarded_Request"
                    AdEventType.LOADED -> "Rewarded_Fill"
                    AdEventType.SHOWN -> "Rewarded_show"
                    AdEventType.CLICKED -> "Rewarded_Clicked"
                    AdEventType.FAILED_TO_LOAD -> "Rewarded_Fail"
                }
            }

            else -> "unknown_ad_event"
        }

        /**
         * A SingleTypeRef passes its type through unchanged. A ListTypeRef is wrapped by Moshi's
         * Types into a parameterized List type, so a ListTypeRef for Foo asks the mapper for an
         * adapter of List<Foo>. Any other TypeRef subtype throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun createAdapter(mapper: JsonMapper, typeRef: TypeRef): JsonConverter {
            val type: Type = when (typeRef) {
                is SingleTypeRef -> typeRef.type
                is ListTypeRef -> Types.newParameterizedType(
                    List::class.java,
                    typeRef.type
                )
                else -> throw NoWhenBranchMatchedException()
            }
            return mapper.adapterFor(type)
        }

        /**
         * A non-null keyOverride result takes precedence; otherwise banners and full-screen units
         * map to their AdFormat key. A null ad, or an unrecognised subtype, gives "unknown", so
         * its reports log "unknownclick" and similar names.
         */
        @JvmStatic
        fun adKey(ad: AdUnit?): String =
            ad?.keyOverride()
                ?: when (ad) {
                    is BannerAdUnit -> AdFormat.BANNER.key
                    is FullScreenAdUnit -> when (ad.type) {
                        FullScreenAdType.INTERSTITIAL -> AdFormat.INTERSTITIAL.key
                        FullScreenAdType.REWARDED -> AdFormat.REWARDED.key
                    }

                    else -> "unknown"
                }


        /**
         * Builds an object of the form {"name": name, "parameters": {...}} from every bundle
         * entry; a bundle holding "id" = 5 with name "open" gives
         * {"name":"open","parameters":{"id":5}}.
         */
        @JvmStatic
        fun eventToJson(bundle: Bundle, name: String): String {
            // Create a JSONObject
            val jsonObject = JSONObject()
            val jsonParams = JSONObject()

            // Iterate over the Bundle and add its key-value pairs to the JSONObject
            val keys = bundle.keySet()
            for (key in keys) {
                // Reads each value untyped, so any type the bundle holds passes to JSONObject.put
                // as an Object.
                val value = bundle[key]
                // In org.json, putting a null value removes the key, so bundle entries whose value
                // is null do not appear in the parameters.
                jsonParams.put(key, value)
            }

            jsonObject.put("name", name)
            jsonObject.put("parameters", jsonParams)
            // Convert the JSONObject to a JSON string
            return jsonObject.toString()
        }
    }

}
