/*
 * Shows a dialog listing the contacts held in the activity-scoped selection view model, and
 * reports through a fragment result whether that data changed. onViewCreated binds the layout by
 * hand, builds the adapter with listeners that receive this fragment, submits the second element
 * of the pending pair and wires the cancel button. On dismissal the isContactsDataChanged flag is
 * sent under the request key, so a listener registered for that key receives it.
 */
package com.zalrozo.beam.contactscleaner.ui.customdialog

import ac.ContactsListDialogBinding
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import kc.ContactsCheckListener
import kc.ContactsListClickListener
import kc.ContactsListDialogRecyclerAdapter
import kc.ContactsSelectionListener

@AndroidEntryPoint
class ContactsListDialogFragment : DialogFragment(R.layout.fragment_contacts_list_dialog) {

    private var binding: ContactsListDialogBinding? = null
    lateinit var contactsListDialogRecyclerAdapter: ContactsListDialogRecyclerAdapter
    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * see.
     */
    val selectionViewModel: SelectionDataSharedViewModel by activityViewModels()
    /**
     * Starts false and is sent as it stands whenever the dialog is dismissed.
     */
    var isContactsDataChanged = false

    companion object {
        const val CONTACTS_DIALOG_REQUEST_KEY = "contacts_dialog_request_key"
        const val IS_CONTACTS_DATA_CHANGED = "is_contacts_data_changed"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Binds the layout views; the id of the first missing view is reported
        var missingId = R.id.cancel_btn
        val cancelBtn = ViewBindings.findChildViewById<View>(view, R.id.cancel_btn) as AppCompatButton?
        if (cancelBtn != null) {
            missingId = R.id.merge_tv
            // merge_tv is only checked for presence; the binding keeps just the cancel button and
            // the list.
            if (ViewBindings.findChildViewById<View>(view, R.id.merge_tv) as TextView? != null) {
                missingId = R.id.rv_contacts
                val rvContacts = ViewBindings.findChildViewById<View>(view, R.id.rv_contacts) as RecyclerView?
                if (rvContacts != null) {
                    // Fails with ClassCastException when the layout root is not a
                    // MaterialCardView.
                    view as MaterialCardView
                    binding = ContactsListDialogBinding(cancelBtn, rvContacts)
                    contactsListDialogRecyclerAdapter = ContactsListDialogRecyclerAdapter(
                        requireContext(),
                        ContactsSelectionListener(this),
                        ContactsCheckListener(this)
                    )
                    binding!!.rvContacts.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = contactsListDialogRecyclerAdapter
                    }

                    val selectedContacts = selectionViewModel.pendingPair
                    // With no pending pair the list stays empty.
                    if (selectedContacts != null) {
                        contactsListDialogRecyclerAdapter.submitList(selectedContacts.second)
                    }

                    binding!!.cancelBtn.setOnClickListener(ContactsListClickListener(this))
                    return
                }
            }
        }
        // Reached only when a lookup failed. If cancel_btn and merge_tv exist but rv_contacts does
        // not, missingId holds rv_contacts and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getTheme(): Int {
        return com.brabedor.datatransferapp.filesharing.R.style.DialogStyle
    }

    override fun onDismiss(dialog: DialogInterface) {
        setFragmentResult(CONTACTS_DIALOG_REQUEST_KEY, bundleOf(IS_CONTACTS_DATA_CHANGED to isContactsDataChanged))
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // The view is gone while the fragment may live on, so the binding is dropped.
        binding = null
        super.onDestroyView()
    }
}
