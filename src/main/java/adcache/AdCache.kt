package adcache

import adcontent.LoadedAd

/** The ads loaded ahead of being shown, by placement id. */
class AdCache {
    val loadedAds: MutableMap<Any?, LoadedAd> = mutableMapOf()

    /** The same map, under the name the request-keyed callers use. */
    val entries: MutableMap<Any?, LoadedAd> get() = loadedAds
}
