/*
 * Shows the success dialog after duplicate contacts are deleted, telling the user how many were
 * removed and leading back to the main screen. When the screen is shown it asks the view model to
 * run its interstitial step. onViewCreated binds the layout, fills in the count from the
 * activity-scoped shared view model and starts observing UI state in the view lifecycle scope.
 * Both the continue button and dismissing the dialog route to the main fragment.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.result

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import contacts.ContactsResultEvent
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import ac.FragmentResultBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import vj.click

@AndroidEntryPoint
class ResultDuplicateContactsFragment :
    Hilt_ResultDuplicateContactsFragment(R.layout.fragment_result) {

    private val sharedViewModel: SelectionDataSharedViewModel by activityViewModels()


    /**
     * Set only between onViewCreated and onDestroyView, and null outside that window.
     */
    private var binding: FragmentResultBinding? = null

    val resultViewModel: ResultDuplicateViewModel by viewModels()

    override fun onScreenShown() {
        resultViewModel.dispatchEvent(ContactsResultEvent.ShowInterstitialAd)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.m0(false)
        // Transparent background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Bind the layout, reporting the first required view that is missing
        var missingViewId = R.id.continue_btn
        // Views are checked in layout order, and missingViewId moves forward before each lookup,
        // so the exception at the end names the first view that is absent; lb_success and
        // protect_icon are checked but not kept in the binding.
        val continueBtn = ViewBindings.findChildViewById<View>(view, R.id.continue_btn) as AppCompatButton?
        if (continueBtn != null) {
            missingViewId = R.id.lb_success
            if (ViewBindings.findChildViewById<View>(view, R.id.lb_success) as TextView? != null) {
                missingViewId = R.id.lb_success_description
                val lbSuccessDescription = ViewBindings.findChildViewById<View>(view, R.id.lb_success_description) as TextView?
                if (lbSuccessDescription != null) {
                    missingViewId = R.id.protect_icon
                    if (ViewBindings.findChildViewById<View>(view, R.id.protect_icon) as ImageView? != null) {
                        // The layout root must be a card
                        view as MaterialCardView
                        binding = FragmentResultBinding(lbSuccessDescription, continueBtn).apply {
                            continueBtn.click(continueClickListener())
                        }

                        // The count is passed twice, once to pick the plural form and once as its
                        // format argument, so a count of 1 picks the singular text and 3 gives the
                        // plural text holding 3, which is then placed into the success message.
                        binding!!.lbSuccessDescription.text = requireContext().getString(
                            R.string.success_deletion_message,
                            requireContext().resources
                                .getQuantityString(
                                    R.plurals.number_of_contacts,
                                    sharedViewModel.deletedContactsCount,
                                    sharedViewModel.deletedContactsCount
                                )
                        )

                        viewLifecycleOwner.lifecycleScope.launch { observeUiState() }
                        // Returning here skips the throw below, which is reached only when a
                        // lookup failed.
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }

    /**
     * Returns a lambda rather than running it, and click receives it as the handler for the
     * continue button.
     */
    private fun continueClickListener() = {
        r0()
        navigateSafely(R.id.action_resultFragment_to_mainFragment)
    }

    override fun onDismiss(dialog: DialogInterface) {
        r0()

        // navigate throws IllegalArgumentException when the action is not reachable from the
        // current destination, which can happen once the continue button has already moved to the
        // main fragment; the error is logged instead of crashing, and super.onDismiss still runs.
        try {
            findNavController().navigate(R.id.action_resultFragment_to_mainFragment)
        } catch (e: IllegalArgumentException) {
            w00.CleanerDebugLog.a.c(e)
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null
        super.onDestroyView()
    }
}
