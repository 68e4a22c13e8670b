/*
 * Shows the merge result as a dialog. It reads the contact count from the activity-scoped shared
 * view model and passes the continue and resume actions to MergeResultViewModel. onViewCreated
 * checks for each required child view by ID before it builds the binding. It then wires the
 * button, fills in the message and collects UI state for the view's lifetime. Dismissing the
 * dialog navigates to the main screen, and onDestroyView drops the binding.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.result

import ac.FragmentMergeResultBinding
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
import androidx.viewbinding.ViewBindings
import contacts.ContactsResultEvent
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import vj.setClickListener

@AndroidEntryPoint
class MergeResultFragment : Hilt_MergeResultFragment(R.layout.fragment_merge_result) {

    /**
     * Non-null only from a successful onViewCreated until onDestroyView.
     */
    private var binding: FragmentMergeResultBinding? = null

    /**
     * activityViewModels gives every fragment of the same activity the same instance, and
     * contactsCount is read from it.
     */
    private val sharedViewModel: SelectionDataSharedViewModel by activityViewModels()

    val viewModel: MergeResultViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot cancel the dialog.
        isCancelable = false
        // A transparent window lets the card's own shape show instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Every view of the layout has to be present, otherwise the binding fails
        var id = R.id.continue_btn
        val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (continueBtn != null) {
            id = R.id.lb_success
            // The title and the icon are only checked for presence and are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.lb_success_description
                val lbSuccessDescription = ViewBindings.findChildViewById<TextView>(view, id)
                if (lbSuccessDescription != null) {
                    id = R.id.protect_icon
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        // The layout root is the card
                        view as MaterialCardView
                        binding = FragmentMergeResultBinding(lbSuccessDescription, continueBtn)

                        // The button does not close the dialog itself. The view model decides
                        // whether an interstitial is flagged or Continue is emitted.
                        continueBtn.setClickListener {
                            viewModel.handleEvent(ContactsResultEvent.Continue)
                        }

                        // deleteCount both picks the plural form and fills it. For example, in
                        // English 1 selects the "one" form and 5 the "other" form.
                        sharedViewModel.contactsCount.also { deleteCount ->
                            binding!!.lbSuccessDescription.text = getString(
                                R.string.success_merge_message,
                                requireContext().resources.getQuantityString(
                                    R.plurals.number_of_contacts,
                                    deleteCount,
                                    deleteCount
                                )
                            )
                        }

                        // The collection is tied to the view lifecycle, so it stops when the view
                        // is destroyed. Emitted states are discarded here.
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.getUiState().collect { }
                        }
                        // Reached only when all four views exist, so the throw below is skipped.
                        return
                    }
                }
            }
        }
        // getResourceName gives the full name of whichever ID was tried last.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissed()
        try {
            // navigate throws IllegalArgumentException when the action is not valid from the
            // current destination. That case is logged instead of crashing.
            findNavController().navigate(R.id.action_mergeResultFragment_to_mainFragment)
        } catch (e: IllegalArgumentException) {
            w00.CleanerDebugLog.a.c(e)
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Resume is routed into the same branch as Continue in the view model.
     */
    override fun onResumeContent() {
        viewModel.handleEvent(ContactsResultEvent.Resume)
    }
}
