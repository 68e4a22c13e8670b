package net.zennora

import android.net.wifi.WifiManager
import app.core2.WifiInfoProvider
import app.network.NetworkHelper

/**
 * Helper for utility functions related to wifi network.
 */
class WifiHelper(val wifiManager: WifiManager, networkHelper: WifiInfoProvider) {

    /**
     * Exposed only as WifiInfoProvider, so callers see that interface rather than NetworkHelper.
     */
    val networkHelper: WifiInfoProvider = networkHelper

    /**
     * Both ranges include their ends, so 2500 and 5850 MHz count as in band.
     */
    companion object {
        // 2.4 GHz band, in MHz
        private val RANGE_2_4GHZ = (2400..2500)
        // 5 GHz band, in MHz
        private val RANGE_5GHZ = (5150..5850)
    }
}
