package app.ads.mapping

import com.ironsource.environment.globaldata.a_2
import com.ironsource.mediationsdk.IronSource.AD_UNIT

/**
 * Maps IronSource ad units to the matching global-data ad unit values.
 */
object AdUnitMapper {
    /**
     * mapAdUnit converts the ad UNIT to its global-data ad UNIT representation.
     */
    @JvmStatic
    fun mapAdUnit(adUnit: AD_UNIT): a_2.a_3 =
        when (adUnit) {
            // The when has no else branch, so adding an AD_UNIT constant stops this from compiling
            // until it is mapped here. Each constant maps to the same-named a_3 constant.
            AD_UNIT.REWARDED_VIDEO -> a_2.a_3.REWARDED_VIDEO
            AD_UNIT.INTERSTITIAL -> a_2.a_3.INTERSTITIAL
            AD_UNIT.BANNER -> a_2.a_3.BANNER
            AD_UNIT.OFFERWALL -> a_2.a_3.OFFERWALL
            AD_UNIT.NATIVE_AD -> a_2.a_3.NATIVE_AD
        }
}
