package com.ads.max

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

import com.applovin.mediation.ads.MaxAdView

class MyObserver constructor(val maxAdView: MaxAdView) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {

    }

    /**
     * Auto-refresh runs only between the onResume and onPause callbacks; the other callbacks leave the ad view
     * alone.
     */
    override fun onResume(owner: LifecycleOwner) {
        maxAdView.startAutoRefresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        maxAdView.stopAutoRefresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
