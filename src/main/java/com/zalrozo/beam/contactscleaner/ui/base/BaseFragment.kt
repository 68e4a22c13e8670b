package com.zalrozo.beam.contactscleaner.ui.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import ad.AdModule
import c9.AdEventListener
import c9.AdFormat
import javax.inject.Inject
import listener.AdRequestListener

abstract class BaseFragment(contentLayoutId: Int = 0) : Hilt_BaseFragment(contentLayoutId) {

    @Inject
    lateinit var fullScreenAdDisplayer: AdEventListener



    abstract fun navigateBack()

    fun showInterstitialAd() {
        (fullScreenAdDisplayer as AdRequestListener).showFullScreenAd(
            requireActivity(),
            AdModule.CONTACTS, AdFormat.INTERSTITIAL_AD
        )
    }

    fun preloadInterstitialAd() {
        (fullScreenAdDisplayer as AdRequestListener).loadFullScreenAd(
            requireActivity(),
            AdModule.CONTACTS,
            AdFormat.INTERSTITIAL_AD
        )
    }

    /**
     * Final so no subclass can skip registering the back handler. Subclasses change back behaviour
     * through navigateBack instead.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Bound to this fragment's lifecycle, so the callback stops handling back presses once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)


    }
}
