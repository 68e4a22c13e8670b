/*
 * Turns one module's mediation section of the configuration DTO into Ad objects, one per ad format
 * it contains. toAdUnits gathers the present entries and toAdUnit builds each Ad, matching the
 * network and trigger keys against the enum values.
 */
package admapper

import com.zalrozo.beam.core.data.network.dto.ConfigurationDto
import ads2.Ad
import ads2.AdFormat
import ads2.AdModule
import ads2.AdNetwork
import ads2.AdTrigger

object AdUnitMapper : AdUnitMapperContract {
    /**
     * Returns the value put() gives back, which is the previous mapping; when value is null the
     * map is left unchanged and null is returned.
     */
    @JvmStatic
    fun <K, V : Any> putIfNotNull(map: MutableMap<K, V>, key: K, value: V?): V? =
        if (value != null) map.put(key, value) else null

    /**
     * The order is fixed: banner, then static interstitial, then rewarded. A section with none of
     * them gives null, not an empty list.
     */
    @JvmStatic
    fun ConfigurationDto.Mediation.ModuleAdDto.toAdUnits(module: AdModule): List<Ad>? =
        buildList {
            banner?.toAdUnit(AdFormat.BANNER, module)?.also(::add)
            staticInterstitial?.toAdUnit(AdFormat.STATIC_INTERSTITIAL, module)?.also(::add)
            rewarded?.toAdUnit(AdFormat.REWARDED, module)?.also(::add)
        }.takeIf { it.isNotEmpty() }

    /** The ads of one module's configuration section, as the configuration's reader calls it. */
    @JvmStatic
    @JvmName("toAdUnitsOf")
    fun toAdUnits(section: ConfigurationDto.Mediation.ModuleAdDto, module: AdModule): List<Ad>? = section.toAdUnits(module)


    /**
     * first() throws NoSuchElementException if no AdNetwork or AdTrigger key equals the DTO's
     * string.
     */
    @JvmStatic
    fun ConfigurationDto.Mediation.AdDto.toAdUnit(
        format: AdFormat,
        module: AdModule
    ): Ad = Ad(
        key = id,
        adNetwork = AdNetwork.values().first { it.key == network },
        threshold = threshold,
        unit = AdTrigger.values().first { it.key == unit },
        adType = format,
        adModule = module,
    )
}
