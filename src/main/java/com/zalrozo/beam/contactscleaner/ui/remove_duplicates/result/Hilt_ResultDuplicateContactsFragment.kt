package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.result

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import flows.FlowUtils

/**
 * Base class for the remove-duplicates result dialog, as Hilt's plugin would make it the dialog's
 * superclass: its view models come from the app's Hilt view model factory. The dialog is told when
 * it is shown (onScreenShown); m0 sets whether it can be cancelled, r0 is its step as it is
 * dismissed, navigateSafely navigates and logs an action the current destination lacks.
 */
abstract class Hilt_ResultDuplicateContactsFragment(contentLayoutId: Int) : DialogFragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FlowUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    abstract fun onScreenShown()

    override fun onResume() {
        super.onResume()
        onScreenShown()
    }

    fun m0(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun r0() {}

    fun navigateSafely(actionId: Int) {
        try {
            findNavController().navigate(actionId)
        } catch (e: IllegalArgumentException) {
            w00.CleanerDebugLog.a.c(e)
        }
    }

    /** Follows the result view model's state while the dialog's view lives. */
    suspend fun observeUiState() {
        (this as ResultDuplicateContactsFragment).resultViewModel.getUiState().collect { }
    }
}
