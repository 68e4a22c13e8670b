/*
 * Shows a success dialog built from R.layout.success_dialog, using the DialogStyle theme and a
 * transparent window background so the layout's own shape shows through. When the view exists,
 * onViewCreated finds four child views by id and wraps them in a SuccessDialogBinding. It then
 * wires the continue button to close the dialog. If any of the four views is absent, it throws
 * instead of showing a partial dialog.
 */
package com.zalrozo.common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import aq.ViewVisibility
import com.brabedor.datatransferapp.filesharing.R
import li.SuccessDialogBinding

class SuccessDialogFragment : DialogFragment(R.layout.success_dialog) {

    override fun getTheme(): Int {
        return R.style.DialogStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With cancellation off, back presses and outside touches no longer close the dialog, so
        // the user closes it with the continue button.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Look up each child view; the id of the first missing one is reported
        var missingId = R.id.continue_btn
        val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continue_btn)
        if (continueBtn != null) {
            missingId = R.id.dialog_icon_iv
            val dialogIconIv = ViewBindings.findChildViewById<ImageView>(view, R.id.dialog_icon_iv)
            if (dialogIconIv != null) {
                missingId = R.id.lb_success_description
                val lbSuccessDescription = ViewBindings.findChildViewById<TextView>(view, R.id.lb_success_description)
                if (lbSuccessDescription != null) {
                    missingId = R.id.lb_success_title
                    val lbSuccessTitle = ViewBindings.findChildViewById<TextView>(view, R.id.lb_success_title)
                    if (lbSuccessTitle != null) {
                        val binding = SuccessDialogBinding(dialogIconIv, lbSuccessDescription, lbSuccessTitle, continueBtn)
                        with(binding) {
                            ViewVisibility.onVisible(dialogIconIv, 0)
                            // dismiss() closes this fragment's dialog, which is the only close
                            // path this code offers because the dialog is not cancelable.
                            continueBtn.setOnClickListener { dismiss() }
                            lbSuccessDescription.text = null
                        }
                        return
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId still holds that view's
        // id. For example, if the title view is absent, missingId is R.id.lb_success_title, and
        // getResourceName turns it into the full resource name shown in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

}
