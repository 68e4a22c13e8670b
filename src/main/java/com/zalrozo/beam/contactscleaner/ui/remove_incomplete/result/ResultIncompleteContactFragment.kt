/*
 * Shows a dialog that cannot be cancelled, with a transparent window background, after incomplete
 * contacts are deleted, reporting how many were removed. onViewCreated checks the layout's views
 * by hand, builds the binding and fills the message from the deleted count held in the
 * activity-scoped shared view model. Continue sends an event to the fragment-scoped view model.
 * Each emission of that view model's effect flow calls dismiss(), and onDismiss then navigates to
 * the main fragment. The binding exists only between onViewCreated and onDestroyView.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.result

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.zalrozo.beam.contactscleaner.ui.base.BaseDialogFragment
import com.zalrozo.beam.contactscleaner.ui.remove_duplicates.result.ResultDuplicateViewModel
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.card.MaterialCardView
import contacts.ContactsResultEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.ResultIncompleteContactBinding
import extensions.onClick
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResultIncompleteContactFragment : BaseDialogFragment(R.layout.fragment_result_incomplete_contact) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so views are not kept after they are
     * destroyed.
     */
    private var binding: ResultIncompleteContactBinding? = null

    /**
     * Scoped to the activity, so it carries the deleted count set by the screens that did the
     * deletion.
     */
    private val sharedViewModel: SelectionDataSharedViewModel by activityViewModels()
    /**
     * Scoped to this fragment; Continue dispatches into it, and its effect flow is what dismisses
     * the dialog.
     */
    val duplicateViewModel: ResultDuplicateViewModel by viewModels()

    override fun onViewCreated(view: View) {
        // Touches outside the dialog and back presses do not close it; the effect collector below
        // calls dismiss().
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Looks up the layout's views; the id of the first missing one is reported
        var missingId = R.id.continue_btn
        val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continue_btn)
        if (continueBtn != null) {
            missingId = R.id.lb_success
            // lb_success and protect_icon are only checked for presence; the binding does not keep
            // them.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.lb_success) != null) {
                missingId = R.id.lb_success_description
                val lbSuccessDescription =
                    ViewBindings.findChildViewById<TextView>(view, R.id.lb_success_description)
                if (lbSuccessDescription != null) {
                    missingId = R.id.protect_icon
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.protect_icon) != null) {
                        // The root must be a MaterialCardView, or a ClassCastException is thrown
                        // here.
                        view as MaterialCardView
                        val binding = ResultIncompleteContactBinding(lbSuccessDescription, continueBtn)
                            .also { this.binding = it }

                        binding.continueBtn.onClick { onContinueClicked() }

                        binding.apply {
                            // The count is passed twice: once to choose the plural form and once
                            // as its format argument. For example, 3 picks the English "other"
                            // form, and the result is formatted into success_deletion_message.
                            val incompleteContactsWithEmailsCount = sharedViewModel.deletedContactsCount
                            lbSuccessDescription.text = requireContext().getString(
                                R.string.success_deletion_message,
                                requireContext().resources.getQuantityString(
                                    R.plurals.number_of_contacts,
                                    incompleteContactsWithEmailsCount,
                                    incompleteContactsWithEmailsCount
                                )
                            )
                        }

                        // Collection stops with the view lifecycle, so no dismiss() runs after
                        // onDestroyView.
                        viewLifecycleOwner.lifecycleScope.launch {
                            duplicateViewModel.effect.collect { dismiss() }
                        }
                        // Returning here skips the throw below, which is reached only when a
                        // lookup fails.
                        return
                    }
                }
            }
        }
        // missingId holds the id of the first view found missing, since each successful check
        // moves it to the next id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    ///////////////////////////////////////////////////////////////////
    // On Dismiss
    ///////////////////////////////////////////////////////////////////

    override fun onDismiss(dialog: DialogInterface) {
        // The base hook runs before navigation.
        onDialogDismissed()
        try {
            // navigate throws IllegalArgumentException when the action is not valid from the
            // current destination. The exception is logged and swallowed so that the dismissal
            // still completes.
            findNavController().navigate(R.id.action_resultIncompleteContactFragment_to_mainFragment)
        } catch (t: IllegalArgumentException) {
            w00.CleanerDebugLog.a.c(t)
        }
        super.onDismiss(dialog)
    }

    ///////////////////////////////////////////////////////////////////
    // On Destroy View
    ///////////////////////////////////////////////////////////////////

    override fun onDestroyView() {
        // Clears the binding before the base teardown runs.
        binding = null
        super.onDestroyView()
    }

    ///////////////////////////////////////////////////////////////////
    // Button Actions
    ///////////////////////////////////////////////////////////////////

    // Not cancelable: a back press leaves the dialog as it is.
    override fun onBackPressed() = Unit

    override fun onContinueClicked() {
        // Does not dismiss the dialog directly; closing goes through the effect collector set up
        // in onViewCreated.
        duplicateViewModel.dispatchEvent(ContactsResultEvent.Continue)
    }
}
