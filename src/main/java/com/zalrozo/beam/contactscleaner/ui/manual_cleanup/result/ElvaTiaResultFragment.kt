/*
 * Shows, as a dialog, how many contacts were removed and a continue button, and passes the user's
 * finish request on to its view model. The count comes from a view model shared across the
 * activity, while the result view model belongs to this fragment. The layout's required views are
 * checked by hand and wrapped in a binding that lives only while the view exists. When the dialog
 * closes, it navigates to the main screen.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.result

import databinding.ResultBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import contacts.ContactsResultEvent
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import extensions.setSafeClickListener
import kotlinx.coroutines.launch
import listeners.ContinueClickListener
import com.brabedor.datatransferapp.filesharing.R
import android.content.DialogInterface

@AndroidEntryPoint
class ElvaTiaResultFragment : BaseResultFragment(R.layout.fragment_manual_cleanup_result) {
    private var binding: ResultBinding? = null
    private val selectionViewModel: SelectionDataSharedViewModel by activityViewModels()
    val resultViewModel: ElvaTiaResultViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When there is no dialog (the fragment is shown inline), the ?. chain skips this step;
        // otherwise the window's default background is made transparent so only the card layout
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // The exception message uses the resource name of the missing view, so a layout mismatch
        // shows which id is absent.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continue_btn)
            ?: throw missingView(R.id.continue_btn)
        // This view and the protect icon are only checked for presence; the results are not kept
        // or used.
        ViewBindings.findChildViewById<TextView>(view, R.id.lb_success)
            ?: throw missingView(R.id.lb_success)
        val lbSuccessDescription = ViewBindings.findChildViewById<TextView>(view, R.id.lb_success_description)
            ?: throw missingView(R.id.lb_success_description)
        ViewBindings.findChildViewById<ImageView>(view, R.id.protect_icon)
            ?: throw missingView(R.id.protect_icon)
        // The layout root is a MaterialCardView
        view as MaterialCardView

        val currentBinding = ResultBinding(lbSuccessDescription, continueBtn)
        binding = currentBinding
        currentBinding.continueBtn.setSafeClickListener(ContinueClickListener(currentBinding, this))

        val number = selectionViewModel.deletedContactsCount
        // The count both picks the plural form and fills its placeholder, so 1 gives the singular
        // form and 3 gives the plural form containing "3".
        val time = requireContext().resources.getQuantityString(R.plurals.number_of_contacts, number, number)

        binding!!.lbSuccessDescription.text = getString(R.string.success_deletion_message, time)

        // Because the collection uses the view's lifecycle scope, it is cancelled in
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            resultViewModel.collectResults(this@ElvaTiaResultFragment)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissInternal()
        try {
            // If this action is not valid from the current destination, navigate throws
            // IllegalArgumentException; it is logged so closing the dialog does not crash.
            findNavController().navigate(R.id.action_elvaTiaResultFragment_to_mainFragment)
        } catch (e: IllegalArgumentException) {
            w00.CleanerDebugLog.a.c(e)
        }

        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Once this is cleared, the binding!! access in onViewCreated would throw until a new view
        // is created.
        binding = null
        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.DialogStyle

    override fun onFinishRequested() {
        resultViewModel.handleEvent(ContactsResultEvent.Loaded)
    }
}
