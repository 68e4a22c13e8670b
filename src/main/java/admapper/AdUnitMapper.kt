package admapper

import com.zalrozo.beam.core.data.network.dto.ConfigurationDto
import ads2.Ad
import ads2.AdFormat
import ads2.AdModule
import ads2.AdNetwork
import ads2.AdTrigger

object AdUnitMapper : AdUnitMapperContract {
    /**
     * Returns the value previously stored under key. When value is null it returns null and leaves
     * the map unchanged.
     */
    @JvmStatic
    fun putIfNotNull(map: MutableMap<Enum<*>, Any>, key: Enum<*>, value: Any?): Any? =
        if (value != null) map.put(key, value) else null

    /**
     * Formats are collected in the order banner, static interstitial, rewarded. Returns null
     * instead of an empty list when none is set.
     */
    @JvmStatic
    fun ConfigurationDto.Mediation.ModuleAdDto.toAdUnits(module: AdModule): List<Ad>? =
        buildList {
            banner?.toAdUnit(AdFormat.BANNER, module)?.also(::add)
            staticInterstitial?.toAdUnit(AdFormat.STATIC_INTERSTITIAL, module)?.also(::add)
            rewarded?.toAdUnit(AdFormat.REWARDED, module)?.also(::add)
        }.takeIf { it.isNotEmpty() }


    /**
     * Throws NoSuchElementException when network or unit matches no AdNetwork or AdTrigger key.
     */
    @JvmStatic
    fun ConfigurationDto.Mediation.AdDto.toAdUnit(
        format: AdFormat,
        module: AdModule
    ): Ad = Ad(
        id = id,
        network = AdNetwork.values().first { it.key == network },
        threshold = threshold,
        trigger = AdTrigger.values().first { it.key == unit },
        format = format,
        module = module,
    )
}
