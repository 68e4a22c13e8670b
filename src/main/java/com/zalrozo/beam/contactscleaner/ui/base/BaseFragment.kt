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



    open fun navigateBack() = onNavigateBack()

    /** The back step as the restore's processing screen names it (navigateBack's other form). */
    open fun onNavigateBack() {}

    /** The screen's views, once its layout is inflated (the backup and restore screens' form). */
    open fun onViewCreated(view: android.view.View) {}

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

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
     * Registers the back handler; a subclass that overrides this calls super, and changes back
     * behaviour through navigateBack or its own callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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
