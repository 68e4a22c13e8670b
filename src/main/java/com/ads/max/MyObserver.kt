package com.ads.max

import androidx.lifecycle.i0_2
import androidx.lifecycle.j_2

import com.applovin.mediation.ads.MaxAdView

class MyObserver constructor(val maxAdView: MaxAdView) : j_2 {
    override fun a(owner: i0_2) {

    }

    /**
     * Auto-refresh runs only between the g and h callbacks; the other callbacks leave the ad view
     * alone.
     */
    override fun g(owner: i0_2) {
        maxAdView.startAutoRefresh()
    }

    override fun h(owner: i0_2) {
        maxAdView.stopAutoRefresh()
    }

    override fun onDestroy(owner: i0_2) {

    }

    override fun onStart(owner: i0_2) {

    }

    override fun onStop(owner: i0_2) {

    }
}
