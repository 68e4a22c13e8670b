/*
 * Base for Hilt-injected dialog fragments that sends system back presses to the subclass, owns a
 * progress dialog, and forwards interstitial show and load calls for the CONTACTS ad type.
 * onCreate creates the progress dialog, so it must run before the progress helpers are used. The
 * framework's onViewCreated passes the inflated view on to the one-argument abstract overload.
 */
package com.zalrozo.beam.contactscleaner.ui.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import w8.AdType
import a9.InterstitialAdDisplayer

@AndroidEntryPoint
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) :
    Hilt_BaseDialogFragment(contentLayoutId) {

    lateinit var progressDialogFragment: ProgressDialogFragment

    @Inject
    lateinit var interstitialAdDisplayer: InterstitialAdDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed and only intercepts back while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        progressDialogFragment = ProgressDialogFragment()
    }

    fun hideProgressDialog() {
        // A dialog that was never shown is not dismissed.
        if (progressDialogFragment.isAdded) {
            progressDialogFragment.dismiss()
        }
    }

    fun showProgressDialog() {
        progressDialogFragment.show(
            childFragmentManager,
            ProgressDialogFragment::class.qualifiedName
        )
    }


    fun showInterstitialAd() {
        interstitialAdDisplayer.show(requireActivity(), AdType.CONTACTS)
    }

    fun loadInterstitialAd() {
        interstitialAdDisplayer.load(requireActivity(), AdType.CONTACTS)
    }

    abstract fun onBackPressed()

    /** The dialog's views, once its layout is inflated. */
    abstract fun onViewCreated(view: android.view.View)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    abstract fun onContinueClicked()

    /** The dialog is going away: its progress dialog with it. */
    fun onDialogDismissed() = hideProgressDialog()
}
